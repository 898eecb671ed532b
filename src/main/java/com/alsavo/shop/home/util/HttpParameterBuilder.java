package com.alsavo.shop.home.util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 组装 @PartMap 的参数：字符串作文本 part，File 作文件 part（part 名为 key，带上文件名）
 */
public class HttpParameterBuilder {
    private Map<String, RequestBody> params = new HashMap<>();

    public HttpParameterBuilder addParameter(String key, Object value) {
        if (value instanceof File) {
            File file = (File) value;
            // Retrofit 把 map 的 key 放进 name="key"，这样 part 头成为 name="key"; filename="文件名"
            params.put(key + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        } else if (value != null) {
            params.put(key, RequestBody.create(MediaType.parse("text/plain"), value.toString()));
        }
        return this;
    }

    public Map<String, RequestBody> bulider() {
        return params;
    }
}

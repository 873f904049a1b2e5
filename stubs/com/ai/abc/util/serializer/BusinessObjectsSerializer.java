// Stand-in for the com.ai.abc framework's serializer: JSON through Jackson.
package com.ai.abc.util.serializer;

import com.fasterxml.jackson.databind.ObjectMapper;

public class BusinessObjectsSerializer {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static String serialize(Object object) throws Exception {
        return MAPPER.writeValueAsString(object);
    }

    public static <T> T deserialize(String serialized, Class<T> clazz) throws Exception {
        return MAPPER.readValue(serialized, clazz);
    }
}

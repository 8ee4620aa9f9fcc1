package app.core.common.shared.support.util;

/**
 * schemaFull is null whenever the reflective load fails for any reason, so check it before use;
 * schemaLite always exists.
 */
public final
class
ProtoSchemas {
    public static final
    com.google.protobuf.x
    schemaFull;
    public static final
    com.google.protobuf.y
    schemaLite = new com.google.protobuf.y();

    static {
        com.google.protobuf.x loadedSchema = null;
        // Loaded by reflection; stays null when the class is not on the classpath
        try {
            final Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            loadedSchema = (com.google.protobuf.x) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception ignored) {
        }
        schemaFull = loadedSchema;
    }
}

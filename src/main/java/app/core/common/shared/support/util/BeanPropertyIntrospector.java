/*
 * Builds a BeanDescriptor for a class by reflection. buildDescriptor creates a name-sorted TreeMap
 * and calls collectProperties. collectProperties recurses to the topmost superclass first, then
 * records per property name a public field, a get or is getter, a one-argument setter, and, where
 * field matching applies, a no-argument method named like a field. getOrCreateProperty keeps one
 * builder per name across all class levels, so a subclass entry overwrites the same slot set by
 * its superclass. The builders are finally copied in name order into Property objects.
 */
package app.core.common.shared.support.util;

import com.fasterxml.jackson.jr.ob.JSON;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public final class BeanPropertyIntrospector {
    public static final BeanDescriptor.Property[] EMPTY_PROPERTIES = new BeanDescriptor.Property[0];

    /**
     * Recursion happens before this class's own members are read, so for a shared name the
     * most-derived declaration is written last and wins. It stops at null, as for interfaces and
     * primitives, and at Object.
     */
    public static void collectProperties(Class<?> cls, AbstractMap properties, int features, boolean isRecord) {
        Map linkedHashMap;
        boolean isEnabled;
        if (cls == null || cls == Object.class) {
            return;
        }

        collectProperties(cls.getSuperclass(), properties, features, isRecord);
        // Static fields are kept only when INCLUDE_STATIC_FIELDS is enabled and the field is not
        // final; instance fields pass this test regardless.
        boolean isDisabled = JSON.Feature.INCLUDE_STATIC_FIELDS.isDisabled(features);
        if (isRecord || JSON.Feature.USE_FIELD_MATCHING_GETTERS.isEnabled(features)) {
            isEnabled = true;
        } else {
            isEnabled = false;
        }
        // The field-name map exists only for records or with USE_FIELD_MATCHING_GETTERS. It holds
        // only this class level's fields and lets a plain method such as name() match field name.
        if (isEnabled) {
            linkedHashMap = new LinkedHashMap();
        } else {
            linkedHashMap = null;
        }
        for (Field field : cls.getDeclaredFields()) {
            if (!field.isEnumConstant() && !field.isSynthetic()
                    && (!Modifier.isStatic(field.getModifiers()) || !isDisabled && !Modifier.isFinal(field.getModifiers()))) {
                if (linkedHashMap != null) {
                    linkedHashMap.put(field.getName(), field);
                }
                // Non-public fields are not stored. In a record they still create an empty entry,
                // so the name is present and can pick up a matching accessor below.
                if (Modifier.isPublic(field.getModifiers())) {
                    getOrCreateProperty(properties, field.getName()).field = field;
                } else if (isRecord) {
                    getOrCreateProperty(properties, field.getName());
                }
            }
        }
        for (Method method : cls.getDeclaredMethods()) {
            int modifiers = method.getModifiers();
            if (!Modifier.isStatic(modifiers) && !method.isSynthetic() && !method.isBridge()) {
                // Methods returning groovy.lang.MetaClass are skipped, so a getMetaClass on a
                // Groovy object does not become a property.
                if (!"groovy.lang.MetaClass".equals(method.getReturnType().getName())) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    if (parameterTypes.length == 0) {
                        if (Modifier.isPublic(modifiers) && method.getReturnType() != Void.TYPE) {
                            String name = method.getName();
                            // For example, getFirstName becomes firstName and getURL stays URL,
                            // while a bare get is ignored.
                            if (name.startsWith("get")) {
                                if (name.length() <= 3) {
                                    continue;
                                }
                                name = decapitalize(name.substring(3));
                            } else if (name.startsWith("is")) {
                                // Every is-prefixed method ends at the continue below, with no
                                // check that it returns boolean. isActive sets the isGetter of
                                // active, and issue sets the isGetter of sue; a bare is is
                                // dropped.
                                if (name.length() > 2) {
                                    getOrCreateProperty(properties, decapitalize(name.substring(2))).isGetter = method;
                                }
                                continue;
                            } else {
                                // Any other name counts only as a field-style accessor. It must be
                                // public, share its name with a field of this same class, and
                                // return exactly that field's type.
                                if (linkedHashMap == null) {
                                    continue;
                                }
                                Field field2 = (Field) linkedHashMap.get(name);
                                if (field2 == null || !Modifier.isPublic(method.getModifiers()) || !method.getReturnType().equals(field2.getType())) {
                                    continue;
                                }
                            }
                            getOrCreateProperty(properties, name).getter = method;
                        }
                    } else if (parameterTypes.length == 1) {
                        String name2 = method.getName();
                        // Setters are matched by name alone: any one-argument set method of any
                        // visibility, whatever it returns. A bare set is ignored.
                        if (name2.startsWith("set") && name2.length() != 3) {
                            getOrCreateProperty(properties, decapitalize(name2.substring(3))).setter = method;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the builder already stored under name, or creates and stores one through
     * PropertyBuilderFactory. Repeated calls for one name from fields, methods and superclasses
     * therefore share a single entry.
     */
    public static BeanDescriptor.PropertyBuilder getOrCreateProperty(AbstractMap properties, String name) {
        return (BeanDescriptor.PropertyBuilder) properties.computeIfAbsent(name, new PropertyBuilderFactory(0));
    }

    /**
     * Lowercases only the first character. The name is left as is when the first character
     * lowercases to itself or the second is uppercase: Name gives name, URL stays URL. An empty
     * name throws, but the callers skip bare get, is and set.
     */
    public static String decapitalize(String name) {
        char charAt = name.charAt(0);
        char lowerCase = Character.toLowerCase(charAt);
        if (charAt == lowerCase || (name.length() != 1 && Character.isUpperCase(name.charAt(1)))) {
            return name;
        }
        char[] chars = name.toCharArray();
        chars[0] = lowerCase;
        return new String(chars);
    }

    /**
     * A class counts as a record when its direct superclass is named
     * com.android.tools.r8.RecordTag. That switches on field-name accessors and empty entries for
     * non-public fields.
     */
    public static BeanDescriptor buildDescriptor(JsonConfig json, Class<?> cls) {
        boolean isRecord;
        int features = json.features;
        int defaultFlags = FeatureDefaults.flags;
        Class<?> superclass = cls.getSuperclass();
        TreeMap treeMap = new TreeMap();
        if (superclass != null && "com.android.tools.r8.RecordTag".equals(superclass.getName())) {
            isRecord = true;
        } else {
            isRecord = false;
        }
        collectProperties(cls, treeMap, features, isRecord);
        Collection<BeanDescriptor.PropertyBuilder> values = treeMap.values();
        int size = treeMap.size();
        BeanDescriptor.Property[] empty = EMPTY_PROPERTIES;
        BeanDescriptor.Property[] exposedProperties;
        int index = 0;
        // A class with no properties reuses the shared empty array. Otherwise entries come out in
        // TreeMap key order, so the array is sorted by property name.
        if (values.size() == 0) {
            exposedProperties = empty;
        } else {
            exposedProperties = new BeanDescriptor.Property[size];
            for (BeanDescriptor.PropertyBuilder builder : values) {
                Field field = builder.field;
                Method method = builder.setter;
                Method method2 = builder.getter;
                Method method3 = builder.isGetter;
                exposedProperties[index] = new BeanDescriptor.Property(builder.name, field, method, method2, method3);
                index++;
            }
        }
        return new BeanDescriptor(exposedProperties);
    }
}

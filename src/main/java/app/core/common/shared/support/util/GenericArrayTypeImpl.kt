/*
 * Represents an array type whose components are the given element type. Its name is the element's
 * typeToString text followed by "[]". Equality compares only the component type, so it matches any
 * GenericArrayType that has an equal component.
 */
package app.core.common.shared.support.util

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import kotlin.reflect.typeToString

@ExperimentalStdlibApi
class GenericArrayTypeImpl(
    private val elementType: Type
) : GenericArrayType, Type {

    override fun getTypeName(): String = typeToString(elementType) + "[]"
    override fun getGenericComponentType(): Type = elementType
    override fun toString(): String = typeName
    override fun equals(other: Any?): Boolean =
        other is GenericArrayType && elementType == other.genericComponentType
    override fun hashCode(): Int = elementType.hashCode()
}

/*
 * Maps a Kotlin class reference to its Java Class and replaces a primitive Java class, such as
 * int, with its boxed wrapper class.
 */
package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

// Returns the Java class of this KClass, using the wrapper class for primitive types.
public fun <T : Any> KClass<T>.getJavaClass(): Class<T> {
   // The cast throws ClassCastException if this KClass is not a ClassBasedDeclarationContainer,
   // and jClass can be a primitive type such as int.
   val jClass = (this as ClassBasedDeclarationContainer).jClass
   if (!jClass.isPrimitive) {
      return jClass as Class<T>
   } else {
      val boxedClass: Class<T>
      // The match is on the primitive's Java name. For example, Int::class gives the name "int",
      // which returns Integer, while a name not listed returns jClass unchanged.
      when (jClass.name) {
         "boolean" -> boxedClass = Boolean::class.javaObjectType as Class<T>
         "char" -> boxedClass = Character::class.java as Class<T>
         "byte" -> boxedClass = Byte::class.javaObjectType as Class<T>
         "short" -> boxedClass = Short::class.javaObjectType as Class<T>
         "int" -> boxedClass = Integer::class.java as Class<T>
         "float" -> boxedClass = Float::class.javaObjectType as Class<T>
         "long" -> boxedClass = Long::class.javaObjectType as Class<T>
         "double" -> boxedClass = Double::class.javaObjectType as Class<T>
         "void" -> boxedClass = Void::class.java as Class<T>
         else -> boxedClass = jClass as Class<T>
      }

      return boxedClass
   }
}

package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

// Returns the Java class of this KClass, using the wrapper class for primitive types.
public fun <T : Any> KClass<T>.getJavaClass(): Class<T> {
   // The cast assumes every KClass here implements ClassBasedDeclarationContainer; any other
   // implementation throws ClassCastException.
   val jClass = (this as ClassBasedDeclarationContainer).jClass
   if (!jClass.isPrimitive) {
      return jClass as Class<T>
   } else {
      val boxedClass: Class<T>
      // Primitive classes are named by their Java keyword, e.g. "int" maps to Integer and "void"
      // to Void.
      when (jClass.name) {
         "boolean" -> boxedClass = java.lang.Boolean::class.java as Class<T>
         "char" -> boxedClass = Character::class.java as Class<T>
         "byte" -> boxedClass = java.lang.Byte::class.java as Class<T>
         "short" -> boxedClass = java.lang.Short::class.java as Class<T>
         "int" -> boxedClass = Integer::class.java as Class<T>
         "float" -> boxedClass = java.lang.Float::class.java as Class<T>
         "long" -> boxedClass = java.lang.Long::class.java as Class<T>
         "double" -> boxedClass = java.lang.Double::class.java as Class<T>
         "void" -> boxedClass = Void::class.java as Class<T>
         else -> boxedClass = jClass as Class<T>
      }

      return boxedClass
   }
}

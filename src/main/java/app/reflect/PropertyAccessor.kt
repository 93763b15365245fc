/*
 * Joins declaration-container and annotated-element roles without declaring any members of its
 * own.
 */
package app.reflect

import kotlin.reflect.KAnnotatedElement as ElementDescriptor
import kotlin.reflect.KDeclarationContainer as ContainerDescriptor

interface PropertyAccessor<out T> : ContainerDescriptor, ElementDescriptor

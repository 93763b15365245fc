package app.reflect

/**
 * Adds no members; it only joins the two descriptor types.
 */
interface PropertyAccessor<out T> : ContainerDescriptor, ElementDescriptor

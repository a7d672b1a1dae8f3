// Stand-in for AndEngine: something that changes an item over time (see EntityModifier).
package org.andengine.util.modifier;

/**
 * Empty in this stub; AndEngine's interface declares duration, update and reset methods.
 */
public interface IModifier<T> {
}

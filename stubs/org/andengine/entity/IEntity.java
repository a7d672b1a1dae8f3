// Stand-in for AndEngine: the type of anything in the scene graph (see Entity).
package org.andengine.entity;

/**
 * Declares nothing, unlike AndEngine's IEntity.
 */
public interface IEntity {
}

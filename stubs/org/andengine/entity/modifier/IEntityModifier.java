// Stand-in for AndEngine: a modifier an entity runs each tick.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	interface IEntityModifierListener {
		void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem);
		void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
	}

	/** Advances by up to pSecondsElapsed and returns the seconds used. */
	float onUpdate(float pSecondsElapsed, Entity pEntity);
	boolean isFinished();
	boolean isAutoUnregisterWhenFinished();
	void reset();
}

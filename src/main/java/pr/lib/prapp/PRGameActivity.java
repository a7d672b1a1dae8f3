/*
 * Turns AndEngine's callback-driven startup into three plain abstract hooks. Each final override
 * runs the subclass hook and then reports completion at once, so a hook must finish its work
 * before returning, and the scene from onCreateScene goes straight to the engine.
 */
package pr.lib.prapp;

import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

public abstract class PRGameActivity  extends BaseGameActivity  
{
	@Override
	public final void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception
	{
		onCreateResources();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public final void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws Exception
	{
		final Scene scene = onCreateScene();
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	@Override
	public final void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception
	{
		onPopulateScene();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	protected abstract void onCreateResources();
	protected abstract Scene onCreateScene();
	protected abstract void onPopulateScene();
}

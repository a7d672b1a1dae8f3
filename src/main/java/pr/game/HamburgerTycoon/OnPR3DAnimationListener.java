/*
 * Callback run when a PR3DAnimation spin finishes.
 */
package pr.game.HamburgerTycoon;

interface OnPR3DAnimationListener{
	public void onEnd();
}

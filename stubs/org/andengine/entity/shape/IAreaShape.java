/* Stand-in for AndEngine (GLES2): only the members this project calls. */
package org.andengine.entity.shape;

/** A positioned rectangle in the entity tree; coordinates in pixels, rotation in degrees. */
public interface IAreaShape {
	public float getX();

	public float getY();

	public float getWidth();

	public float getHeight();

	public float getRotation();

	public void setPosition(final float pX, final float pY);

	public void setRotation(final float pRotation);

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY);

	public float[] getSceneCenterCoordinates();
}

// Stand-in for AndEngine (not rebuilt; see README, "Stand-ins"): nothing is drawn.
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Keeps what would be drawn and is read back: position (relative to the parent), size, the
 * horizontal scale, the blue of the colour, visibility, z-index and children. onUpdate ticks the entity modifiers, the update handlers and the children.
 */
public class Entity
{
	private float x;
	private float y;
	private float width;
	private float height;
	private float scaleX = 1;
	private float blue = 1;
	private boolean visible = true;
	private int zIndex;
	private Entity parent;
	private final ArrayList<Entity> children = new ArrayList<>();
	private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<>();
	private final ArrayList<IEntityModifier> entityModifiers = new ArrayList<>();

	public Entity()
	{
	}

	public Entity(float pX, float pY)
	{
		x = pX;
		y = pY;
	}

	public Entity(float pX, float pY, float pWidth, float pHeight)
	{
		this(pX, pY);
		width = pWidth;
		height = pHeight;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public void setX(float pX)
	{
		x = pX;
	}

	public void setY(float pY)
	{
		y = pY;
	}

	public void setPosition(float pX, float pY)
	{
		x = pX;
		y = pY;
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	public void setWidth(float pWidth)
	{
		width = pWidth;
	}

	public void setHeight(float pHeight)
	{
		height = pHeight;
	}

	public float getScaleX()
	{
		return scaleX;
	}

	public void setScale(float pScale)
	{
		scaleX = pScale;
	}

	public float getBlue()
	{
		return blue;
	}

	public void setColor(float pRed, float pGreen, float pBlue)
	{
		blue = pBlue;
	}

	public void setAlpha(float pAlpha)
	{
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean pVisible)
	{
		visible = pVisible;
	}

	public int getZIndex()
	{
		return zIndex;
	}

	public void setZIndex(int pZIndex)
	{
		zIndex = pZIndex;
	}

	public Entity getParent()
	{
		return parent;
	}

	public void attachChild(Entity pEntity)
	{
		if (pEntity.parent != null)
		{
			throw new IllegalStateException("The entity already has a parent");
		}
		children.add(pEntity);
		pEntity.parent = this;
	}

	public boolean detachChild(Entity pEntity)
	{
		if (children.remove(pEntity))
		{
			pEntity.parent = null;
			return true;
		}
		return false;
	}

	public int getChildCount()
	{
		return children.size();
	}

	public Entity getChildByIndex(int pIndex)
	{
		return children.get(pIndex);
	}

	/** Orders the children by z-index (stable); nothing is drawn, so it always sorts at once. */
	public void sortChildren(boolean pImmediate)
	{
		children.sort(Comparator.comparingInt(Entity::getZIndex));
	}

	public void registerUpdateHandler(IUpdateHandler pHandler)
	{
		updateHandlers.add(pHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pHandler)
	{
		return updateHandlers.remove(pHandler);
	}

	public void registerEntityModifier(IEntityModifier pModifier)
	{
		entityModifiers.add(pModifier);
	}

	public int getEntityModifierCount()
	{
		return entityModifiers.size();
	}

	public void clearEntityModifiers()
	{
		entityModifiers.clear();
	}

	/** One tick: entity modifiers (finished ones are removed), update handlers, then children. */
	public void onUpdate(float pSecondsElapsed)
	{
		for (IEntityModifier m : entityModifiers.toArray(new IEntityModifier[0]))
		{
			m.onUpdate(pSecondsElapsed, this);
			if (m.isFinished())
			{
				entityModifiers.remove(m);
			}
		}
		for (IUpdateHandler h : updateHandlers.toArray(new IUpdateHandler[0]))
		{
			h.onUpdate(pSecondsElapsed);
		}
		for (Entity child : children.toArray(new Entity[0]))
		{
			child.onUpdate(pSecondsElapsed);
		}
	}
}

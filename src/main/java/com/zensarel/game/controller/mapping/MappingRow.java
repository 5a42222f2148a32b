package com.zensarel.game.controller.mapping;

import com.badlogic.gdx.utils.Array;

/** Nodes side by side: left and right move between them. */
public class MappingRow
{
	final Array<MappingNode> nodes = new Array<>();

	public static MappingRow create()
	{
		return new MappingRow();
	}

	public MappingRow add(MappingNode node)
	{
		nodes.add(node);
		return this;
	}
}

package com.zensarel.game.controller.mapping;

import com.badlogic.gdx.utils.Array;

/** Rows one above the other: up and down move between them. */
public class MappingColumn
{
	final Array<MappingRow> rows = new Array<>();

	public static MappingColumn create()
	{
		return new MappingColumn();
	}

	public MappingColumn add(MappingRow row)
	{
		rows.add(row);
		return this;
	}
}

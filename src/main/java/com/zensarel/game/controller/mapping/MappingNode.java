package com.zensarel.game.controller.mapping;

import com.zensarel.game.fw.ui.Button;

/**
 * A focusable place of a mapping: a button, or a list whose selection moves inside it. A focused
 * button is drawn larger; confirm taps it.
 */
public class MappingNode
{
	/** A list that a node moves the selection of. */
	public interface SelectionList
	{
		boolean selectFirst(boolean scroll);

		void setSelectedIndex(int index);

		/** Moves the selection by step; false when that leaves the list. */
		boolean moveSelection(int step, boolean wrap);

		/** Taps the selected item; false when nothing is selected. */
		boolean confirmSelected();
	}

	private static final float FOCUS_SCALE = 1.1f;

	private final Button button;
	private final SelectionList list;
	private final boolean vertical;
	private final boolean selectOnFocus;
	private final boolean wrap;

	private MappingNode(Button button, SelectionList list, boolean vertical, boolean selectOnFocus, boolean wrap)
	{
		this.button = button;
		this.list = list;
		this.vertical = vertical;
		this.selectOnFocus = selectOnFocus;
		this.wrap = wrap;
	}

	public static MappingNode of(Button button)
	{
		return new MappingNode(button, null, false, false, false);
	}

	static MappingNode of(SelectionList list, boolean vertical, boolean selectOnFocus, boolean wrap)
	{
		return new MappingNode(null, list, vertical, selectOnFocus, wrap);
	}

	public Button getButton()
	{
		return button;
	}

	void setFocused(boolean focused)
	{
		if (button != null)
		{
			button.setScale(focused ? FOCUS_SCALE : 1f);
		}
		else if (!focused)
		{
			list.setSelectedIndex(-1);
		}
		else if (selectOnFocus)
		{
			list.selectFirst(true);
		}
	}

	/** Moves inside a list along its own axis; false when the key leaves the node. */
	boolean move(int step, boolean verticalKey)
	{
		return list != null && verticalKey == vertical && list.moveSelection(step, wrap);
	}

	boolean confirm()
	{
		return button != null ? button.performClick() : list.confirmSelected();
	}
}

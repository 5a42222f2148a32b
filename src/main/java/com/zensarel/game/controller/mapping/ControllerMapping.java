package com.zensarel.game.controller.mapping;

import android.view.KeyEvent;

import com.badlogic.gdx.utils.Array;
import com.zensarel.game.fw.ui.Button;

import org.andengine.util.call.Callback;

import java.util.HashMap;

/**
 * A scene's focusable nodes in columns of rows, the focused node and the keys bound to callbacks.
 * The d-pad moves the focus (inside a list first), A or centre taps the focused node.
 */
public class ControllerMapping
{
	private final Array<MappingColumn> columns = new Array<>();
	private final HashMap<Integer, Callback<Boolean>> bindings = new HashMap<>();
	private MappingNode focused;

	public ControllerMapping add(MappingColumn column)
	{
		columns.add(column);
		return this;
	}

	/** Adds a node for list to row and returns it. */
	public MappingNode addList(MappingNode.SelectionList list, MappingRow row, boolean vertical, boolean selectOnFocus,
			boolean wrap)
	{
		MappingNode node = MappingNode.of(list, vertical, selectOnFocus, wrap);
		row.add(node);
		return node;
	}

	public void bind(ControlKey key, Callback<Boolean> callback)
	{
		bindings.put(key.getKeyCode(), callback);
	}

	public MappingNode getFocused()
	{
		return focused;
	}

	public void focus(MappingNode node)
	{
		if (node != focused)
		{
			if (focused != null)
			{
				focused.setFocused(false);
			}
			focused = node;
			if (node != null)
			{
				node.setFocused(true);
			}
		}
	}

	/** Focuses the node of button; false when the mapping has none. */
	public boolean focusButton(Button button)
	{
		for (MappingColumn c : columns)
		{
			for (MappingRow r : c.rows)
			{
				for (MappingNode n : r.nodes)
				{
					if (button != null && n.getButton() == button)
					{
						focus(n);
						return true;
					}
				}
			}
		}
		return false;
	}

	/** Handles a key press; returns whether it was used. */
	public boolean onKey(int keyCode)
	{
		Callback<Boolean> bound = bindings.get(keyCode);
		if (bound != null)
		{
			bound.onCallback(true);
			return true;
		}
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_DPAD_UP:
			return move(-1, true);
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return move(1, true);
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return move(-1, false);
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return move(1, false);
		case KeyEvent.KEYCODE_BUTTON_A:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			return focused != null && focused.confirm();
		default:
			return false;
		}
	}

	/** Moves the focus: inside the focused list, else to the next row (vertical) or node/column. */
	private boolean move(int step, boolean vertical)
	{
		if (focused != null && focused.move(step, vertical))
		{
			return true;
		}
		for (int c = 0; c < columns.size; c++)
		{
			Array<MappingRow> rows = columns.get(c).rows;
			for (int r = 0; r < rows.size; r++)
			{
				int n = rows.get(r).nodes.indexOf(focused, true);
				if (n < 0)
				{
					continue;
				}
				if (vertical)
				{
					return focusAt(c, r + step, n, false);
				}
				if (n + step >= 0 && n + step < rows.get(r).nodes.size)
				{
					focus(rows.get(r).nodes.get(n + step));
					return true;
				}
				return focusAt(c + step, r, step > 0 ? 0 : Integer.MAX_VALUE, true);
			}
		}
		return focusAt(0, 0, 0, true);
	}

	/** Focuses node n (or the last) of row r of column c; false when c or r is outside. */
	private boolean focusAt(int c, int r, int n, boolean clampRow)
	{
		if (c < 0 || c >= columns.size)
		{
			return false;
		}
		Array<MappingRow> rows = columns.get(c).rows;
		r = clampRow ? Math.min(r, rows.size - 1) : r;
		if (r < 0 || r >= rows.size || rows.get(r).nodes.size == 0)
		{
			return false;
		}
		Array<MappingNode> nodes = rows.get(r).nodes;
		focus(nodes.get(Math.min(n, nodes.size - 1)));
		return true;
	}
}

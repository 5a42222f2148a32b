package com.zensarel.game.zombieage3.utils;

import com.zensarel.game.controller.mapping.MappingNode;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A scrolling grid of the adapter's views, columns wide. Views outside the list's height are
 * hidden; selecting a view scrolls it into sight.
 */
public class ItemListView<T extends Entity> extends Entity implements MappingNode.SelectionList
{
    /** A view that shows its selection and can be tapped by the controller. */
    public interface Item
    {
        void setSelected(boolean selected);

        /** Taps the item's main button; false when it takes no tap. */
        boolean confirm();
    }

    protected float paddingLeft;
    protected float paddingTop;
    protected float spacing;
    protected int columns = 1;
    protected int rows = 1;

    private ItemAdapter<T> adapter;
    private int selectedIndex = -1;
    private float scrollY;

    public ItemListView(float width, float height, VertexBufferObjectManager vbo)
    {
        super(0, 0, width, height);
        setupLayout();
    }

    /** Sets the paddings, spacing, columns and rows. */
    public void setupLayout()
    {
    }

    public ItemAdapter<T> getAdapter()
    {
        return adapter;
    }

    public void setAdapter(ItemAdapter<T> adapter)
    {
        this.adapter = adapter;
        refresh();
    }

    /** No scroll bar is drawn: its one caller hides it. */
    public void setScrollBarVisible(boolean visible)
    {
    }

    /** Binds a view to each data item and lays them out; views beyond the data are hidden. */
    public void refresh()
    {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++)
        {
            T view = adapter.getItem(i);
            adapter.bindItem(view, i);
            if (view.getParent() == null)
            {
                attachChild(view);
            }
            float y = paddingTop + i / columns * (view.getHeight() + spacing) - scrollY;
            view.setPosition(paddingLeft + i % columns * (view.getWidth() + spacing), y);
            view.setVisible(y >= 0 && y + view.getHeight() <= getHeight() + 0.5f);
        }
        for (int i = count; adapter != null && i < adapter.getViews().size; i++)
        {
            adapter.getViews().get(i).setVisible(false);
        }
        if (selectedIndex >= count)
        {
            setSelectedIndex(-1);
        }
    }

    @Override
    public void setSelectedIndex(int index)
    {
        int count = adapter == null ? 0 : adapter.getCount();
        selectedIndex = index < count ? index : -1;
        for (int i = 0; i < count; i++)
        {
            if (adapter.getItem(i) instanceof Item)
            {
                ((Item) adapter.getItem(i)).setSelected(i == selectedIndex);
            }
        }
    }

    /** Selects the first view, scrolling to it when scroll; false when the list is empty. */
    @Override
    public boolean selectFirst(boolean scroll)
    {
        if (adapter == null || adapter.getCount() == 0)
        {
            setSelectedIndex(-1);
            return false;
        }
        setSelectedIndex(0);
        if (scroll)
        {
            scrollToSelected();
        }
        return true;
    }

    @Override
    public boolean moveSelection(int step, boolean wrap)
    {
        int count = adapter == null ? 0 : adapter.getCount();
        int next = selectedIndex + step * columns;
        if (count == 0 || !wrap && (next < 0 || next >= count))
        {
            return false;
        }
        setSelectedIndex((next % count + count) % count);
        scrollToSelected();
        return true;
    }

    @Override
    public boolean confirmSelected()
    {
        return selectedIndex >= 0 && adapter.getItem(selectedIndex) instanceof Item
                && ((Item) adapter.getItem(selectedIndex)).confirm();
    }

    private void scrollToSelected()
    {
        T view = adapter.getItem(selectedIndex);
        float top = paddingTop + selectedIndex / columns * (view.getHeight() + spacing);
        scrollY = Math.max(Math.min(scrollY, top - paddingTop), top + view.getHeight() - getHeight());
        scrollY = Math.max(0, scrollY);
        refresh();
    }
}

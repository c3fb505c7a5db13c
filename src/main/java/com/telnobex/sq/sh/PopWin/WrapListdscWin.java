package com.telnobex.sq.sh.PopWin;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telnobex.sq.sh.R;

import java.util.List;

/**
 * Drop-down of plain description lines in a box of the given size; a touch outside closes it.
 */
public class WrapListdscWin extends BasePopWin {

    public WrapListdscWin(Context context, List<String> lines, int width, int height) {
        super(context);
        setWidth(width);
        setHeight(height);
        setOutsideTouchable(true);
        ListView listView = (ListView) getContentView().findViewById(R.id.dsc_lv);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, lines));
    }

    @Override
    View createContentView() {
        return inflateView(R.layout.win_wrap_list_dsc);
    }
}

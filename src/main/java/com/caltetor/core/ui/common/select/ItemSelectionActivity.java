/*
 * Builds a plain ListView of the session's selectable items, showing their names. A tap returns
 * the picked item's toString under NXO_EXTRA_VALUE with RESULT_OK and finishes the activity.
 */
package com.caltetor.core.ui.common.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetor.data.SelectableItem;
import com.caltetor.data.session.SessionManager;
import com.caltetor.data.translation.TranslationUtils;

import java.util.List;

/**
 * Lists the session's selectable items; picking one returns its text form (SelectableItem) under
 * NXO_EXTRA_VALUE.
 */
public class ItemSelectionActivity extends AppCompatActivity {
    public static final String NXO_EXTRA_TITLE = "NXO_EXTRA_TITLE";
    public static final String NXO_EXTRA_VALUE = "NXO_EXTRA_VALUE";

    public static Intent newIntent(Context context, String title) {
        return new Intent(context, ItemSelectionActivity.class).putExtra(NXO_EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title passed through newIntent is translated before it is shown.
        setTitle(TranslationUtils.translate(getIntent().getStringExtra(NXO_EXTRA_TITLE)));
        // The lambda keeps this same list, so a tapped position indexes the item whose name the
        // adapter showed there.
        List<SelectableItem> items = SessionManager.getInstance().getSelectableItems();
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names(items)));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The returned value is the item's toString, not the name shown in the list.
            setResult(RESULT_OK, new Intent().putExtra(NXO_EXTRA_VALUE, items.get(position).toString()));
            finish();
        });
        setContentView(list);
    }

    /**
     * Builds an array aligned index by index with the list; an empty list gives an empty array and
     * an empty screen.
     */
    static String[] names(List<SelectableItem> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getName();
        }
        return names;
    }
}

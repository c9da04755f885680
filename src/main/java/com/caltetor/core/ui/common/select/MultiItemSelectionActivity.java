/*
 * Shows the session's selectable items as a checkable list and hands the checked ones back to the
 * caller. newIntent packs a title and the preselected items' text forms. onCreate translates the
 * title, reads the items from the session, builds the list and checks each row whose item's
 * toString is among those selections. The done action walks the same items by index, collects the
 * checked rows' text forms and finishes with them as the result. Both loops treat row i as
 * items.get(i).
 */
package com.caltetor.core.ui.common.select;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetor.core.R;
import com.caltetor.data.SelectableItem;
import com.caltetor.data.session.SessionManager;
import com.caltetor.data.translation.TranslationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the session's selectable items with the given selections (their text forms) checked; the
 * done item returns the checked items' text forms as a string list under NXO_EXTRA_VALUE.
 */
public class MultiItemSelectionActivity extends AppCompatActivity {
    /**
     * Key for the preselected text forms; the title and result keys come from
     * ItemSelectionActivity instead.
     */
    private static final String NXO_EXTRA_SELECTIONS = "NXO_EXTRA_SELECTIONS";

    /**
     * Kept from onCreate so the done action reads the same list, in the same order, that the rows
     * were checked against.
     */
    private List<SelectableItem> items;
    private ListView list;

    public static Intent newIntent(Context context, String title, ArrayList<String> selections) {
        return new Intent(context, MultiItemSelectionActivity.class)
                .putExtra(ItemSelectionActivity.NXO_EXTRA_TITLE, title)
                .putStringArrayListExtra(NXO_EXTRA_SELECTIONS, selections);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TranslationUtils.translate(getIntent().getStringExtra(ItemSelectionActivity.NXO_EXTRA_TITLE)));
        items = SessionManager.getInstance().getSelectableItems();
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice,
                ItemSelectionActivity.names(items)));
        // A missing extra gives null, which the loop treats as nothing selected; matching compares
        // toString text, so only an exact text form checks its row.
        ArrayList<String> selections = getIntent().getStringArrayListExtra(NXO_EXTRA_SELECTIONS);
        for (int i = 0; i < items.size(); i++) {
            list.setItemChecked(i, selections != null && selections.contains(items.get(i).toString()));
        }
        setContentView(list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_multi_select, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_done) {
            return super.onOptionsItemSelected(item);
        }
        // When nothing is checked, an empty list is still returned with RESULT_OK.
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (list.isItemChecked(i)) {
                picked.add(items.get(i).toString());
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ItemSelectionActivity.NXO_EXTRA_VALUE, picked));
        finish();
        return true;
    }
}

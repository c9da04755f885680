package com.ralrimex.taskone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetor.data.local.entity.taskone.WorkflowItemEntity;
import com.caltetor.data.translation.TranslationUtils;

/**
 * The base of the screens that the workflow screen only opens: each shows the title and the lines
 * of what it was opened for. Their own wider features are not part of this slice.
 */
public abstract class ItemInfoActivity extends AppCompatActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_LINES = "lines";

    protected static Intent intent(Context context, Class<? extends ItemInfoActivity> screen, String title,
                                   String... lines) {
        return new Intent(context, screen).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_LINES, lines);
    }

    /** The lines that name a workflow item. */
    protected static String[] describe(WorkflowItemEntity item, String... more) {
        String[] lines = new String[3 + more.length];
        lines[0] = TranslationUtils.translate("Ticket") + " #" + item.idTicket;
        lines[1] = TranslationUtils.translate("Workflow item") + " #" + item.idTicketWorkflowItem;
        lines[2] = item.workflowItemName;
        System.arraycopy(more, 0, lines, 3, more.length);
        return lines;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        TextView text = new TextView(this);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(String.join("\n", getIntent().getStringArrayExtra(EXTRA_LINES)));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}

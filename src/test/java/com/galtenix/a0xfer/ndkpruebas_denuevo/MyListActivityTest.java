/*
 * Checks MyListActivity through Device: the list has 16 rows, row 1 is named FerPro, clicking it
 * shows a toast that begins with that name, and Done in the auto-complete field shows its text as
 * a toast.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * MyListActivity: the list of names with icons, its toasts, and the text field.
 */
@RunWith(RobolectricTestRunner.class)
public class MyListActivityTest {

    @Test
    public void rowsToastTheirNameAndDoneToastsTheText() throws Exception {
        Device.start("list");
        ListView list = Device.activity.findViewById(R.id.listview);
        assertEquals(16, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.item);
        // trim removes spaces around the row's name.
        assertEquals("FerPro", name.getText().toString().trim());
        Device.item(1);
        // The name is followed by three spaces and further text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("FerPro   "));
        AutoCompleteTextView field = Device.activity.findViewById(R.id.autoCompleteTextView1);
        // A threshold of 1 shows suggestions after one typed character.
        assertEquals(1, field.getThreshold());
        Device.type("java");
        assertEquals("java", ShadowToast.getTextOfLatestToast());
    }
}

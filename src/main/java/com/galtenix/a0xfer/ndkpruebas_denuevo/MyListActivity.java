/*
 * Fullscreen activity showing a ListView of 16 padded names, each paired with the same folder icon
 * through CustomListAdapter; tapping a row shows its name in a toast. It also has an auto-complete
 * field that suggests from six words after one typed character. Picking a suggestion hides the
 * keyboard, and the Done action hides it and toasts the typed text.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class MyListActivity extends Activity{
ListView list;
AutoCompleteTextView text;
/**
 * Two copies of the same eight names, each padded with trailing spaces that are kept when shown in
 * the toast. Entries are matched by index with imgid.
 */
String[] itemname ={
        "Safari                                                                                                                                            ",
        "FerPro                                                                                                                                                                ",
        "Global                                                                                                                                            ",
        "FireFox                                                                                                                                                                                    ",
        "UC Browser                                                                                                                                            ",
        "Android Folder                                                                                                                        ",
        "VLC Player                                                                                                                                                                                    ",
        "Cold War                                                                                ",
        "Safari                                                                                                                                            ",
        "FerPro                                                                                                                                                                ",
        "Global                                                                                                                                            ",
        "FireFox                                                                                                                                                                                    ",
        "UC Browser                                                                                                                                            ",
        "Android Folder                                                                                                                        ",
        "VLC Player                                                                                                                                                                                    ",
        "Cold War                                                                                      "

};
/**
 * Holds 16 entries, one per name in itemname, all pointing to the same drawable.
 */
Integer[] imgid={
        R.drawable.icon_folder_3,
        R.drawable.icon_folder_3,
    R.drawable.icon_folder_3,
    R.drawable.icon_folder_3,
    R.drawable.icon_folder_3,
    R.drawable.icon_folder_3,
    R.drawable.icon_folder_3,
    R.drawable.icon_folder_3,
        R.drawable.icon_folder_3,
        R.drawable.icon_folder_3,
        R.drawable.icon_folder_3,
        R.drawable.icon_folder_3,
        R.drawable.icon_folder_3,
        R.drawable.icon_folder_3,
        R.drawable.icon_folder_3,
        R.drawable.icon_folder_3,


};
    /**
     * Suggestion source for the auto-complete field, with "Android " keeping its trailing space.
     */
    String[] languages = { "Android ", "java", "IOS", "SQL",
            "JDBC", "Web services" };

    @Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The layout must be set before the findViewById calls below, which look up views inside
        // it.
        setContentView(R.layout.activity_listviewexampleactivity);
    CustomListAdapter adapter=new CustomListAdapter(this, itemname, imgid);
    list=findViewById(R.id.listview);
    list.setAdapter(adapter);
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    // The unary plus has no effect. position indexes the same array given to the adapter, so row n
    // names itemname[n].
    String Slecteditem= itemname[+position];
    Toast.makeText(getApplicationContext(), Slecteditem, Toast.LENGTH_SHORT).show();

    }
    });

    text = findViewById(R.id.autoCompleteTextView1);

    ArrayAdapter adapter2 = new ArrayAdapter(this,
            android.R.layout.simple_list_item_1, languages);

    text.setAdapter(adapter2);
    // A threshold of 1 shows suggestions as soon as one character is typed.
    text.setThreshold(1);

    text.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> adptr, View v, int position,
            long id) {

        // The keyboard is hidden through the field's window token once a suggestion is chosen.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);

        }
    });

    text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            boolean handled = false;
            // Only the Done action is handled here. Any other action returns false and is left to
            // the default handling.
            if(actionId== EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The typed text is passed as a CharSequence, which Toast.makeText accepts
                // directly.
                Toast.makeText(getApplicationContext(), text.getText(), Toast.LENGTH_LONG).show();

                handled = true;
            }

            return handled;
        }

    });
    }

}

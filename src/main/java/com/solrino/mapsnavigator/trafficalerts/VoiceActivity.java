/*
 * Shows a grid of search targets, each an icon and a label, and on a tap starts the platform
 * speech recognizer with that label as its prompt. The tapped target's flag is kept in the flag
 * field while the recognizer runs; when its answer comes back, the first recognized phrase and
 * that flag go to ResultActivity. If no recognizer is installed, a short toast says so and nothing
 * else happens.
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Voice search: the user picks where to search, speaks, and ResultActivity opens with the word
 * heard ("link") and the flag of that target ("link1").
 */
public class VoiceActivity extends AppCompatActivity {
    /**
     * The flags that ResultActivity handles, each beside the icon it pairs with them; the labels
     * of the voice_targets array follow the same order.
     */
    static final int[] FLAGS = {130, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116,
            118, 119, 120, 121};
    /**
     * Must keep the same length and order as FLAGS: index i of both arrays, and of the labels,
     * make up grid tile i.
     */
    static final int[] ICONS = {R.drawable.se, R.drawable.we, R.drawable.wi, R.drawable.ne, R.drawable.am,
            R.drawable.yo, R.drawable.pl_store, R.drawable.tw, R.drawable.go_map, R.drawable.fa, R.drawable.go_drive,
            R.drawable.du, R.drawable.fl, R.drawable.tr, R.drawable.bi, R.drawable.re, R.drawable.im, R.drawable.ap,
            R.drawable.eb, R.drawable.pl};
    /**
     * Tags the recognizer request so onActivityResult can tell its answer from others.
     */
    private static final int REQUEST_SPEECH = 100;
    /**
     * Set on each tap and read when the recognizer answers, so it holds the flag of the last
     * tapped target.
     */
    int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        getSupportActionBar().setTitle("Voice Search");

        final String[] labels = getResources().getStringArray(R.array.voice_targets);
        List<Map<String, Object>> tiles = new ArrayList<>();
        // labels needs at least FLAGS.length entries, or labels[i] throws. Tiles are added in
        // array order, so grid position 1 is flag 102 with icon we and labels[1].
        for (int i = 0; i < FLAGS.length; i++) {
            Map<String, Object> tile = new HashMap<>();
            tile.put("icon", ICONS[i]);
            tile.put("label", labels[i]);
            tiles.add(tile);
        }
        GridView targetsGridView = findViewById(R.id.targetsGridView);
        // SimpleAdapter fills R.id.targetIcon from each tile's "icon" and R.id.targetLabel from
        // its "label", matched by position in the two arrays.
        targetsGridView.setAdapter(new SimpleAdapter(this, tiles, R.layout.voice_tile,
                new String[]{"icon", "label"}, new int[]{R.id.targetIcon, R.id.targetLabel}));
        targetsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                flag = FLAGS[position];
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, labels[position]);
                try {
                    startActivityForResult(intent, REQUEST_SPEECH);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(VoiceActivity.this, "Speech input is not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognizer, another request or an answer without data leaves this screen as
        // it is.
        if (requestCode != REQUEST_SPEECH || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> words = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        // Only the first of the recognizer's phrases is sent; an empty list opens nothing.
        if (words != null && !words.isEmpty()) {
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("link", words.get(0));
            intent.putExtra("link1", flag);
            startActivity(intent);
        }
    }
}

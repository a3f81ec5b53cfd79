/*
 * Shows a list of word suggestions fetched over HTTP for the word passed in the launching intent.
 * Tapping a suggestion opens a web page, a map or an installed app for it. onCreate reads the
 * extras and starts a background scan of launchable apps. After a one-second delay it builds the
 * list and adapter, derives FEED_URL and runs RequestTrendingNews, whose onPostExecute fills that
 * shared list. The int extra stored in flag picks both the icon each row gets and what a tap
 * opens, and only the flag 119 tap path reads the app scan's result in applist.
 */
package com.solrino.mapsnavigator.trafficalerts;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.solrino.mapsnavigator.trafficalerts.adapterclass.SuggestionAdapter;
import com.solrino.mapsnavigator.trafficalerts.modeldata.SuggestModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

/**
 * FEED_URL is read by RequestTrendingNews on its worker thread and applist is assigned by
 * LoadApplications on its own worker thread; the other fields are touched only on the main thread.
 */
public class ResultActivity extends AppCompatActivity {

        Button btn;
        private ListView mListView;
        private ProgressBar mProgressBar;
        String request;
        /**
         * Backing list shared with whichever SuggestionAdapter is bound; it is created in the
         * delayed runnable and appended to by RequestTrendingNews.onPostExecute.
         */
        ArrayList<SuggestModel> mList;
        SuggestionAdapter mAdapter;

        /**
         * Holds the most recently built row, so after the loop in onPostExecute it refers to the
         * last entry, whose name is then replaced with word.
         */
        SuggestModel suggestModel;

        private GPSTracker gpsTracker;
        private static final String TAG = MainActivity.class.getSimpleName();

        /**
         * Built in the delayed runnable from the spelling.api.url system property (or its default)
         * plus the encoded search word; it must be set before RequestTrendingNews runs.
         */
        private String FEED_URL ;

        /**
         * Raw text from the "link" extra; it builds the query and becomes the name of the last
         * row.
         */
        String word;
        /**
         * Code from the "link1" extra. The handled values are 130, 102 to 116 and 118 to 121; any
         * other value leaves rows without an icon and makes taps do nothing.
         */
        int flag = 0;

        private PackageManager packageManager = null;
        /**
         * Launchable installed apps; this stays null until LoadApplications finishes its
         * background scan.
         */
        private List<ApplicationInfo> applist = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        mListView = findViewById(R.id.list_item);

        gpsTracker = new GPSTracker(ResultActivity.this);


        // The launching intent must carry extras with a "link" entry, since toString() is called
        // on it directly.
        Bundle b = getIntent().getExtras();
        word = b.get("link").toString();
        // getInt returns 0 when "link1" is missing, and 0 matches none of the handled codes.
        flag = b.getInt("link1");

        // Echoes the raw extra to the user before any request is made.
        Toast.makeText(this,"Getting Bundle :" + word,Toast.LENGTH_SHORT).show();

        // packageManager is assigned before the scan starts because LoadApplications reads it from
        // its worker thread.
        packageManager = getPackageManager();
        new LoadApplications().execute();


        //BannerAds
        AdView adView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        mProgressBar = findViewById(R.id.progressBar);
        // Stays visible until RequestTrendingNews.onPostExecute hides it, whether the request
        // succeeds or fails.
        mProgressBar.setVisibility(View.VISIBLE);

        // load the suggestions after a short delay while the progress bar is shown
        final Handler handler = new Handler();
        // A Handler created here posts to the main thread's looper, so the runnable runs on the UI
        // thread after 1000 ms and may touch views directly; any exception inside it is swallowed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    // initiate the list view
                    mList = new ArrayList<SuggestModel>();
                    mAdapter = new SuggestionAdapter(ResultActivity.this, mList);
                    mListView.setAdapter(mAdapter);

                    // Spaces become underscores and the word "and" is dropped, but not the letters
                    // inside a word; "sand and sea" gives "sand__sea".
                    String searchWord = word.replaceAll(" ", "_").replaceAll("(?<![^_])and(?![^_])", "");

                    // Encoded, so a character that a URI does not allow, such as "%", is sent as
                    // part of the word.
                    FEED_URL = System.getProperty("spelling.api.url", "http://api.spelling.io") + "/api/query/en/" + Uri.encode(searchWord);
                    // Logs the full request URL, including the encoded word, at debug level.
                    Log.d("Link:",FEED_URL);


                    // Started only after FEED_URL is assigned, because doInBackground reads that
                    // field.
                    new RequestTrendingNews().execute();// fetch the suggestions on a background thread


                } catch (Exception ex) {
                }

            }
        }, 1000);


        // Each tap turns the tapped row's name into an action chosen by flag; the rows are the
        // adapter's items built by onPostExecute.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The title is appended to the target strings below as it stands, without
                // encoding; for the last row it is the user's own word.
                String title = mAdapter.getItem(position).getmName();

                // Each branch builds an ACTION_VIEW intent for its own target; for example, flag
                // 104 with title "rain" gives a query ending in "q=rain news".
                if(flag == 130) {
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.se);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.google.com/search?q=" + title));
                    startActivity(intent);


                } else if(flag == 102){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.we);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.google.com/search?q=weather " + title));
                    startActivity(intent);

                } else if(flag == 103){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.wi);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://en.wikipedia.org/wiki/" + title));
                    startActivity(intent);

                } else if(flag == 104){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.ne);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.google.com/search?q=" + title + " news"));
                    startActivity(intent);

                } else if(flag == 105){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.am);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.amazon.com/s/ref=nb_sb_noss?url=search-alias%3Daps&field-keywords=" + title));
                    startActivity(intent);

                } else if(flag == 106){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.yo);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://m.youtube.com/results?search_query=" + title));
                    startActivity(intent);

                } else if(flag == 107){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.pl_store);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/search?q=" + title));
                    startActivity(intent);

                } else if(flag == 108){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.tw);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.twitter.com/suggesstion?q=" + title));
                    startActivity(intent);

                } else if(flag == 109){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.go_map);
                    String uri = "http://maps.google.co.in/maps?q="+title;
                    // Here the URI is passed to the Intent constructor rather than to setData,
                    // which sets the same data.
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(mapIntent);




                } else if(flag == 110){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.fa);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.facebook.com/suggesstion?q=" + title));
                    startActivity(intent);

                } else if(flag == 111){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.go_drive);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.google.com/search?tbm=isch&source=hp&biw=1280&bih=918&ei=7Xy_WtGBLsOWsAHE0IPoBw&q=" + title));
                    startActivity(intent);

                } else if(flag == 112){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.du);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.duckduckgo.com/?q=" + title));
                    startActivity(intent);

                } else if(flag == 113){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.fl);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://flipboard.com/" + title));
                    startActivity(intent);

                } else if(flag == 114){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.tr);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://translate.google.com/m/translate#auto/en/" + title));
                    startActivity(intent);

                } else if(flag == 115){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.bi);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.bing.com/?q=" + title));
                    startActivity(intent);

                } else if(flag == 116){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.re);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.reddit.com/search?q=" + title));
                    startActivity(intent);

                } else if(flag == 118){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.im);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://www.imdb.com/find?q=" + title));
                    startActivity(intent);

                } else if(flag == 119){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.ap);


                    // Instead of opening a page, this branch launches an installed app whose label
                    // equals the title with case ignored. A row titled "Camera" matches an app
                    // labelled "CAMERA" because both sides are lower-cased before equals, while a
                    // partial title such as "Cam" does not match.
                    boolean searchResult = false; //boolean to track whether the search found
                    String lowerTitle = title.toLowerCase(); //convert the search query to lowercase for comparison purposes

                    //cycle through all apps in the array
                    for(int j = 0; j < applist.size(); j++){

                        //get app name, convert to string then to lowercase
                        String appName = applist.get(j).loadLabel(packageManager).toString().toLowerCase();

                        //check if the app name matches the search query
                        if(appName.equals(lowerTitle)){
                            // Only the first app with the label is launched.
                            searchResult = true;
                            ApplicationInfo appFinal = applist.get(j);
                            try{
                                //attempt to start app related to search and catch any errors
                                Intent intent = packageManager.getLaunchIntentForPackage(appFinal.packageName);
                                // getLaunchIntentForPackage may return null; then nothing starts,
                                // yet searchResult is already true, so no "Not Found" toast
                                // appears.
                                if (intent != null) {
                                    startActivity(intent);
                                }
                            }catch(ActivityNotFoundException anf){
                                //error if app is invalid
                                Toast.makeText(ResultActivity.this,anf.getMessage(),Toast.LENGTH_LONG).show();
                            }catch(Exception ex){
                                //error if other error comes up
                                Toast.makeText(ResultActivity.this,ex.getMessage(),Toast.LENGTH_LONG).show();
                            }
                            // Stops the scan after the first matching label, whether or not the
                            // launch succeeded.
                            break;
                        }

                    }

                    // Still false only when no label in applist matched the title.
                    if(!searchResult){
                        Toast.makeText(ResultActivity.this, "Not Found", Toast.LENGTH_LONG).show();
                    }

                } else if(flag == 120){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.eb);


                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://www.ebay.com/sch/i.html?_from=R40&_trksid=m570.l1313&_nkw=" + title));
                    startActivity(intent);

                } else if(flag == 121){
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.pl);

                    try{

                        // When the tracker reports no location, the map query is centred on
                        // 0.0,0.0.
                        if (!gpsTracker.canGetLocation()) {
                            Uri gmmIntentUri = Uri.parse("geo:0.0,0.0?q=" + title);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            // Restricting the intent to this package means that package must be
                            // installed to handle it; the resulting exception, like any other in
                            // this block, is ignored.
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);

                        } else{
                            // With a fix at 48.85, 2.29 and title "cafe", the URI is
                            // geo:48.85,2.29?q=cafe.
                            Uri gmmIntentUri = Uri.parse("geo:"+gpsTracker.getLatitude()+","+gpsTracker.getLongitude()+"?q=" + title);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            startActivity(mapIntent);
                        }

                 }catch(Exception e){

                 }
                }

            }


        });

    }

        /**
         * Fetches spelling suggestions for the word and shows them in the list.
         */
        class RequestTrendingNews extends AsyncTask<Void, String, String> {


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            /**
             * Runs on a worker thread: it sends a GET to FEED_URL and returns the whole response
             * body as a string, or null when an IOException occurs.
             */
            @Override
            protected String doInBackground(Void... params) throws IllegalArgumentException {

                // instantiate HTTP client to perform network request
                HttpClient client = new DefaultHttpClient();

                //call the HttpGet with URl
                HttpGet get = new HttpGet(FEED_URL);
                try {

                    HttpResponse response = client.execute(get);
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);
                    return data;

                } catch (IOException e) {
                    e.printStackTrace();

                }
                // A null return tells onPostExecute that the request failed.
                return null;
            }

            @Override
            protected void onPostExecute(String data) {
                // Runs on the main thread with doInBackground's result, so it may update the list
                // and the progress bar.
                super.onPostExecute(data);



                /**
                 * a response was received
                 */
                if (data != null) {

                    // hide the progress bar
                    mProgressBar.setVisibility(View.GONE);

                    // The body must be a JSON array of objects that each have a "word" key;
                    // anything else throws into the catch below and shows "Not Found".
                    try {
                        // get the array of suggestion returned and loop through it to display in list
                        JSONArray array = new JSONArray(data);


                        // If the array is empty, the loop does not run and suggestModel keeps its
                        // earlier value (null on a first run), so the name reset after the loop
                        // throws into the same catch.
                        for (int i = 0; i < array.length(); i++) {

                            // A new model for each element, so every row keeps its own name and
                            // icon.
                            suggestModel = new SuggestModel();


                            Log.d("log", array.getJSONObject(i).get("word").toString());

                            // The icon is then picked from flag with the same mapping the tap
                            // handler uses; an unhandled flag leaves it unset.
                            suggestModel.setmName(array.getJSONObject(i).get("word").toString());

                            // now add the images and others to the drawable according to the flag
                            if(flag ==130) {
                                suggestModel.setmImageDrawable(R.drawable.se);
                            }
                            else if(flag == 102){
                                suggestModel.setmImageDrawable(R.drawable.we);
                            } else if(flag == 103){
                                suggestModel.setmImageDrawable(R.drawable.wi);
                            } else if(flag == 104){
                                suggestModel.setmImageDrawable(R.drawable.ne);
                            } else if(flag == 105){
                                suggestModel.setmImageDrawable(R.drawable.am);
                            } else if(flag == 106){
                                suggestModel.setmImageDrawable(R.drawable.yo);
                            } else if(flag == 107){
                                suggestModel.setmImageDrawable(R.drawable.pl_store);
                            } else if(flag == 108){
                                suggestModel.setmImageDrawable(R.drawable.tw);
                            } else if(flag == 109){
                                suggestModel.setmImageDrawable(R.drawable.go_map);
                            } else if(flag == 110){
                                suggestModel.setmImageDrawable(R.drawable.fa);
                            } else if(flag == 111){
                                suggestModel.setmImageDrawable(R.drawable.go_drive);
                            }else if(flag == 112){
                                suggestModel.setmImageDrawable(R.drawable.du);
                            } else if(flag == 113){
                                suggestModel.setmImageDrawable(R.drawable.fl);
                            } else if(flag == 114){
                                suggestModel.setmImageDrawable(R.drawable.tr);
                            } else if(flag == 115){
                                suggestModel.setmImageDrawable(R.drawable.bi);
                            } else if(flag == 116){
                                suggestModel.setmImageDrawable(R.drawable.re);
                            } else if(flag == 118){
                                suggestModel.setmImageDrawable(R.drawable.im);
                            } else if(flag == 119){
                                suggestModel.setmImageDrawable(R.drawable.ap);
                            } else if(flag == 120){
                                suggestModel.setmImageDrawable(R.drawable.eb);

                            } else if(flag == 121){
                                suggestModel.setmImageDrawable(R.drawable.pl);

                            }


                            // Appended to the list the adapter already holds, in response order.
                            mList.add(suggestModel);


                        }

                        // the last entry's name is replaced with the user input
                        suggestModel.setmName(word);

                        try {

                            // rebind the adapter to the list
                            mAdapter = new SuggestionAdapter(ResultActivity.this, mList);
                            mListView.setAdapter(mAdapter);
                            mListView.notify();

                        } catch (Exception ex) {
                        }

                        Log.d("log", array.toString());

                    } catch (Exception e) {
                        // Also reached for JSON parse errors and the empty-array case above; rows
                        // added before the failure stay in mList.
                        Log.d("log", "catch");
                        Toast.makeText(ResultActivity.this, "Not Found", Toast.LENGTH_SHORT).show();
                    }


                    /**
                     * if the request failed then null will be caught
                     */
                } else {
                    // Failure path: hides the spinner and reports that nothing came back.
                    mProgressBar.setVisibility(View.GONE);
                    Toast.makeText(ResultActivity.this, "Not Found", Toast.LENGTH_SHORT).show();
                    Log.d("log", "null");
                }

            }

    }

    /**
     *
     * Check whether application is launchable or it is background process
     */
    private List<ApplicationInfo> checkForLaunchIntent(List<ApplicationInfo> list) {
        // Builds a new list and leaves the input untouched; this local shadows the applist field.
        ArrayList<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo info : list) {
            try {
                // Keeps only packages that have a launch intent; any package for which this
                // returns null is dropped.
                if (null != packageManager.getLaunchIntentForPackage(info.packageName)) {
                    applist.add(info);
                }
            } catch (Exception e) {
                // A failure on one package is logged and that package skipped, so the rest of the
                // list is still built.
                e.printStackTrace();
            }
        }
        return applist;
    }


    //--Async Method to check for applications installed on the device

    private class LoadApplications extends AsyncTask<Void, Void, Void> {

        /**
         * Scans installed apps off the main thread and stores the launchable ones in the applist
         * field; until this finishes, applist is null.
         */
        @Override
        protected Void doInBackground(Void... params) {
            //get array of apps
            applist = checkForLaunchIntent(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Nothing runs on completion; the click handler reads applist whenever a tap needs it.
            super.onPostExecute(result);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

}

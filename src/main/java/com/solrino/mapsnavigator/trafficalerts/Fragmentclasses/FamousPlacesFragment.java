/*
 * Shows twelve city images from the fragment_famousplaces layout and, on a tap, opens WonderDetail
 * with an int extra under "key" that tells it which image was tapped, using codes 11 to 22.
 * onCreateView only inflates the layout, and onViewCreated looks up the views and attaches a
 * listener to each, so the views exist before any listener is set. Every listener writes its code
 * into the shared flag field and then reads it straight back into the Intent, so flag holds the
 * code of the last tap.
 */
package com.solrino.mapsnavigator.trafficalerts.Fragmentclasses;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrino.mapsnavigator.trafficalerts.R;
import com.solrino.mapsnavigator.trafficalerts.WonderDetail;

public class FamousPlacesFragment extends Fragment {

    public static String url="";
    /**
     * These stay null until onViewCreated assigns them, so they must not be touched from onCreate
     * or onCreateView.
     */
    ImageView melbourneImageButton,zurichImageButton,munichImageButton,viennaImageButton,berneImageButton,aucklandImageButton,
            dubaiImageButton,sydneyImageButton,amsterdamImageButton,vancouverImageButton,mumbaiImageButton,skarduImageButton;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only delegates to the superclass; this fragment restores no state of its own from
        // savedInstanceState.
        super.onCreate(savedInstanceState);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root and no attach flag, the inflated view is returned without a parent, and
        // the fragment manager adds it to the container.
        View v = inflater.inflate(R.layout.fragment_famousplaces,null);

        return v;
    }





    /**
     * This is 0 until the first tap, and afterwards it keeps the code of the most recent tap.
     */
    int flag;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each id must exist in fragment_famousplaces, because a missing one leaves its field null
        // and the matching setOnClickListener call below throws.
        melbourneImageButton=view.findViewById(R.id.melbourneImageButton);
        zurichImageButton=view.findViewById(R.id.zurichImageButton);
        munichImageButton=view.findViewById(R.id.munichImageButton);
        viennaImageButton=view.findViewById(R.id.viennaImageButton);
                aucklandImageButton=view.findViewById(R.id.aucklandImageButton);
                vancouverImageButton=view.findViewById(R.id.vancouverImageButton);
                sydneyImageButton=view.findViewById(R.id.sydneyImageButton);
                berneImageButton=view.findViewById(R.id.berneImageButton);
                dubaiImageButton=view.findViewById(R.id.dubaiImageButton);
                amsterdamImageButton=view.findViewById(R.id.amsterdamImageButton);
                mumbaiImageButton=view.findViewById(R.id.mumbaiImageButton);
                skarduImageButton=view.findViewById(R.id.skarduImageButton);


        // Codes follow the order in which listeners are attached here, not the field declaration
        // order: Melbourne 11, Zurich 12, Munich 13, Vienna 14, Auckland 15, Vancouver 16, Sydney
        // 17, Berne 18, Dubai 19, Amsterdam 20, Mumbai 21, Skardu 22.
        melbourneImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=11;
                // This is an explicit Intent to WonderDetail, using the hosting activity as its
                // context.
                Intent i=new Intent(getActivity(),WonderDetail.class);
                // Because the extra is stored as an int, the receiver must read it as an int under
                // the same "key" name.
                i.putExtra("key",flag);
                startActivity(i);
            }
        });
        zurichImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=12;
                Intent i=new Intent(getActivity(),WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });
        munichImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=13;
                Intent i=new Intent(getActivity(),WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });
        viennaImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=14;
                Intent i=new Intent(getActivity(),WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });

        // Auckland takes 15 even though its view was looked up after Vienna's, since the codes run
        // in this listener order.
        aucklandImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=15;
                Intent i=new Intent(getActivity(),WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });
        vancouverImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=16;
                Intent i=new Intent(getActivity(),WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });
        sydneyImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping the Sydney image sets flag to 17, and WonderDetail receives
                // 17 under "key".
                flag=17;
                Intent i=new Intent(getActivity(),WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });
        berneImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=18;
                Intent i=new Intent(getActivity(),WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });
        dubaiImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=19;
                Intent i=new Intent(getActivity(),WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });
        amsterdamImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=20;
                Intent i=new Intent(getActivity(),WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });
        mumbaiImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=21;
                Intent i=new Intent(getActivity(),WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });
        skarduImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The codes run consecutively from 11, so the twelfth and last image gets 22.
                flag=22;
                Intent i=new Intent(getActivity(),WonderDetail.class);
                i.putExtra("key",flag);
                startActivity(i);
            }
        });


    }

}

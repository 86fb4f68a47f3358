/*
 * Fills a ListView with menu rows built from parallel arrays of labels and image resources, and
 * sends each tap to a screen chosen by the label text. Two labels open their own activities. Four
 * open Committee with a ref extra. Any other label does nothing when tapped.
 */
package com.zallario.obcips.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallario.obcips.R;
import com.zallario.obcips.activities.Committees.Committee;
import com.zallario.obcips.activities.ListCommittes;
import com.zallario.obcips.activities.Others.aboutContact;
import com.zallario.obcips.activities.PresidentMessage;

public class ListCustom extends ArrayAdapter {
    String names[];
    Integer images[];
    Context ctx;

    /**
     * The superclass gets nameslist, so the row count is names.length. images needs at least that
     * many entries, or getView throws ArrayIndexOutOfBoundsException at the first missing index.
     */
    public ListCustom(ListCommittes listCommittes, String[] nameslist, Integer[] imagesary) {
        super(listCommittes, R.layout.listcustom,nameslist);
            ctx = listCommittes;
            names =  nameslist;
            images = imagesary;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View grid, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.listcustom, null);
       TextView text = view.findViewById(R.id.l_txt);
        ImageView img =view.findViewById(R.id.l_img);
        text.setText(names[position]);
        // The image at this position is shown beside the label at the same position, so the two
        // arrays must stay in the same order.
        img.setImageResource(images[position]);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatch is by exact, case-sensitive label text, so changing a string in the
                // names array cuts that row off from its screen.
                String selected = names[position];
                if(selected.equals("About OBC IPS")){
                    ctx.startActivity( new Intent(ctx, aboutContact.class));
                }else if (selected.equals("President Message")){
                    ctx.startActivity(new Intent(ctx, PresidentMessage.class));
                }else if(selected.equals("Eminent Personalities")){
                    // For the committee rows the ref differs from the label: "State Committees"
                    // sends "State Committee", while "Eminent Personalities" sends itself
                    // unchanged.
                    ctx.startActivity(new Intent(ctx, Committee.class)
                            .putExtra("ref","Eminent Personalities"));
                }else if(selected.equals("State Committees")){
                    ctx.startActivity(new Intent(ctx, Committee.class)
                    .putExtra("ref","State Committee"));
                }else if(selected.equals("District Committees")){
                    ctx.startActivity(new Intent(ctx, Committee.class)
                            .putExtra("ref","District Committee"));
                }
                else if(selected.equals("Constitution Committees")){
                    ctx.startActivity(new Intent(ctx, Committee.class)
                            .putExtra("ref","Constitution Committee"));
                }
            }
        });

        return view;
    }
}

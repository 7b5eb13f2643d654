/*
 * Feeds a five-column score table to a ListView from a JSONArray whose inner arrays are columns,
 * not rows: inner array i supplies the text of TextView i in every list row. The constructor fixes
 * the row count once from the column lengths. getView inflates each row with text sized to the
 * screen height and keeps the five views in a Holder tag for reuse. The touch listener consumes no
 * events.
 */
package adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Zenbelia.R;

import org.json.JSONArray;

import utils.AppFonts;

@SuppressLint("InflateParams")
public class Adapter_ScoreBoard extends BaseAdapter implements View.OnTouchListener {

    /**
     * Outer array holds the columns; each inner JSONArray is read by row position in getView.
     */
    private JSONArray jsonRows;
    private LayoutInflater inflater;

    /**
     * Number of list rows, fixed in the constructor; later changes to jsonRows do not update it.
     */
    private int count = 0;
    private int screenHeight;


    public Adapter_ScoreBoard(JSONArray jsonRows, Context context) {
        // The context must be an Activity, or this cast throws.
        inflater = (LayoutInflater) ((Activity) context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.jsonRows = jsonRows;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        try {
            // count ends as the length of the last non-empty column. For example, columns of
            // lengths 3, 2 and 0 give 2. Any JSON error is swallowed and keeps the count reached
            // so far.
            for (int i = 0; i < this.jsonRows.length(); i++) {
                if (this.jsonRows.getJSONArray(i).length() > 0) {
                    count = this.jsonRows.getJSONArray(i).length();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh Holder is built on every call but replaced by the tagged one when a recycled
        // view arrives.
        Holder holder = new Holder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_scorboard, null);
            // Text size scales with screen height against a 720-pixel base, for example 1440 px
            // tall gives (25*1440)/720 = 50 px.
            int textsize = (25 * screenHeight) / 720;

                holder.textViews[0] = convertView.findViewById(R.id.adapter_table_noofcard);
                holder.textViews[1] = convertView.findViewById(R.id.adapter_table_user);
                holder.textViews[2] = convertView.findViewById(R.id.adapter_table_left);
                holder.textViews[3] = convertView.findViewById(R.id.adapter_table_top);
                holder.textViews[4] = convertView.findViewById(R.id.adapter_table_right);

                holder.textViews[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                holder.textViews[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                holder.textViews[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                holder.textViews[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
                holder.textViews[4].setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);

                holder.textViews[0].setTypeface(AppFonts.Avanti);
                holder.textViews[1].setTypeface(AppFonts.Avanti);
                holder.textViews[2].setTypeface(AppFonts.Avanti);
                holder.textViews[3].setTypeface(AppFonts.Avanti);
                holder.textViews[4].setTypeface(AppFonts.Avanti);

            // Tagging the holder lets recycled rows skip the lookups and styling above.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        try {
            for (int i = 0; i < jsonRows.length(); i++) {
                // Column i fills TextView i. A column shorter than position leaves its TextView
                // blank.
                holder.textViews[i].setText("" + jsonRows.getJSONArray(i).optString(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves every touch to the list's normal handling.
        return false;
    }

    /**
     * Index i holds the cell for column i, in the order of the lookups in getView.
     */
    class Holder {
        TextView[] textViews = new TextView[5];
    }
}

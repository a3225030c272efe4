/*
 * Shows nine top-up choices and turns a tap into a USSD request or a prefilled dialer entry.
 * onCreate first binds every choice to a fixed amount. It then either relabels the choices from
 * fixed string resources (getDataFromStrings) or from stored price and value pairs (getDataFromSh
 * and setData), and each path re-binds the clicks. A click writes the amount into the shared
 * ChargeFee field and passes it to checkPerm. checkPerm runs the code directly when CALL_PHONE is
 * granted and otherwise opens the dialer. The contact link and the exit menu both finish the
 * activity.
 */
package com.data.alislam.so;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    Context ctx ;
    TextView show_code,tv_1,tv_2,tv_3,tv_4,tv_5,tv_6,tv_7,tv_8,tv_9,contact;
    ArrayList<TextView> textV;
    Helper helper = new Helper();
    /**
     * ChargeFee holds the amount of the last tapped choice as text. onCreate sets it to "0", and
     * every click listener overwrites it before calling checkPerm.
     */
    String UDate,GDate,ChargeFee;
    /**
     * Both lists are filled only by getDataFromSh. Index i holds the entry stored under the key
     * suffix i, so index 0 belongs to the first text view.
     */
    final List<String> valueList = new ArrayList<>();
    final List<String> priceList = new ArrayList<>();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChargeFee = "0";
        setContentView(R.layout.activity_main);
        tv_1 = findViewById(R.id.text_1);
        tv_2 = findViewById(R.id.text_2);
        tv_3 = findViewById(R.id.text_3);
        tv_4 = findViewById(R.id.text_4);
        tv_5 = findViewById(R.id.text_5);
        tv_6 = findViewById(R.id.text_6);
        tv_7 = findViewById(R.id.text_7);
        tv_8 = findViewById(R.id.text_8);
        tv_9 = findViewById(R.id.text_9);

        textV = new ArrayList<>();


        contact = findViewById(R.id.txt_contact);
        contact.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        call();
                    }
                }
        );


        TextView textviewOne = findViewById(R.id.text_1);
        textV.add(textviewOne);

        // This relies on the nine text ids being consecutive from text_1, so that text_1 + i - 1
        // reaches the i-th view; the tag records that position for the listener.
        for (int i = 1; i <= 9; i++) {
            TextView temp = findViewById(R.id.text_1 + i - 1);
            temp.setTag(i);
            temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tags 1 to 5 map to the same number, while tags 6 to 9 map to "10", "20",
                    // "30" and "40". For example, tapping the seventh view sets ChargeFee to "20".
                    if((int) v.getTag() == 1)
                    {
                        ChargeFee = "1";
                    }else if((int) v.getTag() == 2)
                    {
                        ChargeFee = "2";
                    }else if((int) v.getTag() == 3)
                    {
                        ChargeFee = "3";
                    }else if((int) v.getTag() == 4)
                    {
                        ChargeFee = "4";
                    }else if((int) v.getTag() == 5)
                    {
                        ChargeFee = "5";
                    }else if((int) v.getTag() == 6)
                    {
                        ChargeFee = "10";
                    }else if((int) v.getTag() == 7)
                    {
                        ChargeFee = "20";
                    }else if((int) v.getTag() == 8)
                    {
                        ChargeFee = "30";
                    }else if((int) v.getTag() == 9)
                    {
                        ChargeFee = "40";
                    }
                    // These bindings are temporary, because getDataFromStrings or setData
                    // re-registers every listener below. setOnClickListener replaces the earlier
                    // one.
                    checkPerm(ChargeFee);
                }
            });

            textV.add(temp);
        }


        // The stored data counts as present only if both key-7 entries are non-empty. The
        // non-short-circuit '|' evaluates both comparisons, and either empty string selects the
        // fixed labels.
        String Kprice = "price7";
        String Kvalue = "value7";
        String price = helper.getPrice(Kprice, this);
        String value = helper.getValue(Kvalue, this);


        if (price.equals("") | value.equals("")) {
            getDataFromStrings();
        } else {
            getDataFromSh(this);
        }

    }

    /**
     * Loads nine price/value pairs from keys 0 to 8, then makes a second check on the key-6 pair
     * read directly from the "MyPref" preferences before using them.
     */
    private void getDataFromSh(Context context) {

        for (int i = 0; i < 9; i++) {
            final String kprice = "price" + i;
            final String kvalue = "value" + i;
            // add(i, ...) on a list that already holds i items appends, so this keeps index order
            // only if the lists start empty, as they do on the single call from onCreate.
            priceList.add(i, helper.getPrice(kprice, context));
            valueList.add(i, helper.getValue(kvalue, context));
        }

        SharedPreferences pref = this.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String price = pref.getString("price6", "");
        String value = pref.getString("value6", "");
        if (price.equals("") | value.equals("")) {
            getDataFromStrings();
        } else {
            // Only with both entries stored do the stored prices label the buttons and bind the clicks.
            setData(priceList, valueList);
        }
    }


    /**
     * Fallback labels come from string resources, and the matching click handlers send the same
     * fixed amounts used in onCreate.
     */
    private void getDataFromStrings() {
        tv_1.setText(R.string.onedollar);
        tv_2.setText(R.string.twodollar);
        tv_3.setText(R.string.threedollar);
        tv_4.setText(R.string.fourdollar);
        tv_5.setText(R.string.fivedollar);
        tv_6.setText(R.string.tendollar);
        tv_7.setText(R.string.twentydollar);
        tv_8.setText(R.string.thirtydollar);
        tv_9.setText(R.string.fourtydollar);

        Stringclick();
    }

    @SuppressLint("SetTextI18n")
    protected void setData(List<String> prcList, List<String> valList) {
        tv_1.setText("$" + prcList.get(0) + "\n" + valList.get(0) + " MB");
        tv_2.setText("$" + prcList.get(1) + "\n" + valList.get(1) + " MB");
        tv_3.setText("$" + prcList.get(2) + "\n" + valList.get(2) + " MB");
        tv_4.setText("$" + prcList.get(3) + "\n" + valList.get(3) + " MB");
        tv_5.setText("$" + prcList.get(4) + "\n" + valList.get(4) + " MB");
        tv_6.setText("$" + prcList.get(5) + "\n" + valList.get(5) + " MB");
        tv_7.setText("$" + prcList.get(6) + "\n" + valList.get(6) + " MB");
        tv_8.setText("$" + prcList.get(7) + "\n" + valList.get(7) + " MB");
        tv_9.setText("$" + prcList.get(8) + "\n" + valList.get(8) + " MB");

        click();
    }

    /**
     * Re-registers the fixed amount mapping from onCreate on all nine views, replacing the earlier
     * listeners with equivalent ones.
     */
    private void Stringclick() {
        TextView textview1 = findViewById(R.id.text_1);
        textV.add(textview1);

        for (int i = 1; i <= 9; i++) {
            TextView temp = findViewById(R.id.text_1 + i - 1);
            temp.setTag(i);
            temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if((int) v.getTag() == 1)
                    {
                        ChargeFee = "1";
                    }else if((int) v.getTag() == 2)
                    {
                        ChargeFee = "2";
                    }else if((int) v.getTag() == 3)
                    {
                        ChargeFee = "3";
                    }else if((int) v.getTag() == 4)
                    {
                        ChargeFee = "4";
                    }else if((int) v.getTag() == 5)
                    {
                        ChargeFee = "5";
                    }else if((int) v.getTag() == 6)
                    {
                        ChargeFee = "10";
                    }else if((int) v.getTag() == 7)
                    {
                        ChargeFee = "20";
                    }else if((int) v.getTag() == 8)
                    {
                        ChargeFee = "30";
                    }else if((int) v.getTag() == 9)
                    {
                        ChargeFee = "40";
                    }
                    checkPerm(ChargeFee);
                }
            });

            textV.add(temp);
        }
    }

    /**
     * Binds each view to the stored price at its own position, so the amount sent matches the
     * price shown on that label.
     */
    private void click() {

        TextView textviewOne = findViewById(R.id.text_1);
        textV.add(textviewOne);

        for (int i = 1; i <= 9; i++) {
            TextView temp = findViewById(R.id.text_1 + i - 1);
            temp.setTag(i);
            temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is one-based and the list is zero-based. For example, tapping the
                    // third view sends priceList.get(2).
                    if((int) v.getTag() == 1)
                    {
                        ChargeFee = priceList.get(0);
                    }else if((int) v.getTag() == 2)
                    {
                        ChargeFee = priceList.get(1);
                    }else if((int) v.getTag() == 3)
                    {
                        ChargeFee = priceList.get(2);
                                }else if((int) v.getTag() == 4)
                                {
                                    ChargeFee = priceList.get(3);
                                }else if((int) v.getTag() == 5)
                                {
                                    ChargeFee = priceList.get(4);
                                }else if((int) v.getTag() == 6)
                                {
                                    ChargeFee = priceList.get(5);
                                }else if((int) v.getTag() == 7)
                                {
                                    ChargeFee = priceList.get(6);
                                }else if((int) v.getTag() == 8)
                                {
                                    ChargeFee = priceList.get(7);
                                }else if((int) v.getTag() == 9)
                                {
                                    ChargeFee = priceList.get(8);
                                }
                                checkPerm(ChargeFee);
                            }
                        });

            textV.add(temp);
        }


    }


    /**
     * Both branches finish the activity after starting the call or the dialer. Without CALL_PHONE
     * the number is only prefilled, not called.
     */
    public void call(){
        Intent callintent = new Intent(Intent.ACTION_CALL);
        callintent.setData(Uri.parse("tel:0610000000"));

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            String dial = "0610000000";
            // without call permission, open the dialer instead
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dial, null)));
            this.finish();
            return;
        }else{
            startActivity(callintent);
            this.finish();
        }
    }

    /**
     * Every caller passes ChargeFee, so s and the field hold the same amount here.
     */
    public void checkPerm(String s) {


                // check the call permission first
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // without permission, open the dialer with the code filled in

                    dial(s);

                } else {
                    ussd(s);
                }

    }

    private void ussd(String s) {
        // a CALL intent with the encoded USSD code runs it directly
        // Encoding turns '#' into %23 so it is not read as a URI fragment and dropped. For
        // example, s "5" gives "*799*12345678*5%23".
        String newUssd = Uri.encode("*799*12345678" + "*" + s + "#");
        // Request code 1 is passed with the CALL intent that runs the code.
        startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + newUssd)), 1);
    }

    private void dial(String s) {
        // The code is built from the ChargeFee field, which equals s for every caller in this
        // class. Uri.fromParts encodes the part itself, so unlike ussd no Uri.encode is needed.
        String dial = "*799*12345678" + "*" + ChargeFee + "#";
        Intent callIntent = new Intent(Intent.ACTION_DIAL,Uri.fromParts("tel", dial, null));
        startActivity(callIntent);
        // The activity closes once the dialer opens, so the user does not return to this screen.
        this.finish();
        return;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.exit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        switch (item.getItemId()) {

            case R.id.exit_menu:
                // Only the exit item finishes the activity. Every item, including this one, still
                // reaches the superclass handler for its return value.
                this.finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    }

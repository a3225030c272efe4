package com.data.alislam.so;

import android.Manifest;
import android.content.Intent;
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

/**
 * Same nine-button fee layout as MainActivity, but always with the fixed fee table; there are no
 * stored prices here.
 */
public class SomtelMain extends AppCompatActivity {

    TextView contact,contactTwo,show_code;
    ArrayList<TextView> textV;
    String ChargeFee;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChargeFee = "0";
        setContentView(R.layout.activity_somtel_main);
        contact = findViewById(R.id.txt_contact_two);
        contact.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        call();
                    }
                }
        );

        textV = new ArrayList<>();
        TextView textviewOne = findViewById(R.id.text_1);
        textV.add(textviewOne);
        // Relies on text_1 through text_9 having consecutive resource ids. Tags 1 to 9 map to fees
        // 1 to 5, then 10, 20, 30 and 40.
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
     * Calls directly with CALL_PHONE granted, otherwise opens the dialer prefilled. The screen
     * closes in both cases.
     */
    public void call() {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:0610000000"));

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            String dial = "0610000000";
            // without call permission, open the dialer instead
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", dial, null)));
            this.finish();
            return;
        }else{
            startActivity(callIntent);
            this.finish();
        }
    }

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
        // Uri.encode turns '#' into %23 so the code survives inside the tel: URI. For example, s
        // "10" gives "*799*12345678*10%23".
        String newUssd = Uri.encode("*799*12345678" + "*" + s + "#");
        startActivityForResult(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + newUssd)), 1);
    }

    private void dial(String s) {
        // Built from ChargeFee; the only caller passes ChargeFee as s, so the two match.
        String dial = "*799*12345678" + "*" + ChargeFee + "#";
        Intent callIntent = new Intent(Intent.ACTION_DIAL,Uri.fromParts("tel", dial, null));
        // Unlike MainActivity.dial, this screen stays open after the dialer starts.
        startActivity(callIntent);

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
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.exit_menu) {
            // Exit finishes only this screen; MainPage remains on the back stack.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}

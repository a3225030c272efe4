/*
 * Serves as a start screen with a toolbar, a contact link and two buttons. Each button opens one
 * of the two choice screens, MainActivity or SomtelMain. The contact link calls a fixed number
 * when CALL_PHONE is granted and otherwise opens it in the dialer; in both cases this screen then
 * finishes. The exit menu item closes this screen.
 */
package com.data.alislam.so;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class MainPage extends AppCompatActivity {
    Button btnsomnet,btnsomtel;
    TextView contact;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Installing the toolbar as the action bar gives the exit menu from onCreateOptionsMenu a
        // place to appear.
        setSupportActionBar(toolbar);

        contact = findViewById(R.id.txt_contact_two);
        contact.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        call();
                    }
                }
        );

        btnsomnet = findViewById(R.id.btnSomnet);

        btnsomnet.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new screen is stacked above this one without finishing it, so Back
                        // returns here.
                        startActivity(new Intent(MainPage.this, MainActivity.class));
                    }
                }
        );

        btnsomtel = findViewById(R.id.btnSomtel);

        btnsomtel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(MainPage.this, SomtelMain.class));
                    }
                }
        );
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
            // After finishing, the item still reaches the superclass, whose result is returned.
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Either branch ends this start screen, so returning from the call or dialer does not bring it
     * back.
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


}

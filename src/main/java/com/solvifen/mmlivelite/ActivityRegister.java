/*
 * Collects the user's details into a RegisterEntity and sends them with a RegisterTask. The task's
 * background step checks the network and calls NetworkAdapter.Register, and its main-thread step
 * acts on the returned code. Only CODE_5001 stores the registration, sets the registered
 * preference and replaces this screen with home; any other code shows a message and leaves the
 * form open. The push id can come from the launching intent or later from a broadcast, and
 * register sends whatever registerID holds when the button is pressed.
 */
package com.solvifen.mmlivelite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.homath.mmlivelite.base.BaseActivity;
import com.solvifen.mmlivelite.adapters.NetworkAdapter;
import com.solvifen.mmlivelite.datasource.DataProvider;
import com.solvifen.mmlivelite.model.Constants;
import com.solvifen.mmlivelite.model.RegisterEntity;
import com.solvifen.mmlivelite.utilities.MyPrefs;
import com.solvifen.mmlivelite.utilities.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registration: sends the user's details to the service and, when it answers CODE_5001, stores
 * them and opens home. Push registration ids that GCMIntentService relays are stored as they come.
 */
public class ActivityRegister extends BaseActivity {

    private EditText edtName, edtMobile, edtEmail, edtCity;
    private Spinner spnCountry;
    private TextView txtMobileCode;
    private ArrayList<HashMap<String, String>> countries;
    private DataProvider dataProvider;
    private MyPrefs myPrefs;
    private String registerID;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it catches ids broadcast while this
     * activity exists; each id is kept for the next submit and written to the database at once.
     */
    private final BroadcastReceiver registrationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An error arrives as an empty RegisterID, which is not stored.
            String id = intent.getStringExtra("RegisterID");
            if (id != null && id.length() > 0) {
                registerID = id;
                dataProvider.updateNewRegistrationID(id);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xml_register);
        edtName = (EditText) findViewById(R.id.edt_name);
        edtMobile = (EditText) findViewById(R.id.edt_mobile);
        edtEmail = (EditText) findViewById(R.id.edt_email);
        edtCity = (EditText) findViewById(R.id.edt_city);
        spnCountry = (Spinner) findViewById(R.id.spn_country);
        txtMobileCode = (TextView) findViewById(R.id.txtv_mobilecode);

        myPrefs = new MyPrefs(this);
        dataProvider = new DataProvider(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            registerID = extras.getString("RegisterID");
            if (extras.containsKey(ActivitySplash.IsVideoShowFlag)) {
                myPrefs.setVideoShow(extras.getBoolean(ActivitySplash.IsVideoShowFlag));
            }
        }

        // A null country list leaves the spinner without an adapter, and register then sends an
        // empty country instead of indexing the list.
        countries = dataProvider.selectAllFromCountry();
        if (countries != null) {
            SimpleAdapter adapter = new SimpleAdapter(this, countries,
                    android.R.layout.simple_spinner_item, new String[] { "country_name" },
                    new int[] { android.R.id.text1 });
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnCountry.setAdapter(adapter);
            spnCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter was built from countries, so spinner positions match list rows
                    // and position picks that row's mobile code.
                    txtMobileCode.setText(countries.get(position).get("mobile_code"));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    txtMobileCode.setText("");
                }
            });
        }

        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });

        registerReceiver(registrationReceiver, new IntentFilter(Constants.FILTER_NAME));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(registrationReceiver);
        super.onDestroy();
    }

    private void register() {
        RegisterEntity registerEntity = new RegisterEntity();
        registerEntity.UserName = edtName.getText().toString().trim();
        registerEntity.MobileNumber = edtMobile.getText().toString().trim();
        registerEntity.Email_Id = edtEmail.getText().toString().trim();
        registerEntity.City = edtCity.getText().toString().trim();
        registerEntity.Country = countries == null ? ""
                : countries.get(spnCountry.getSelectedItemPosition()).get("country_name");
        registerEntity.ProductCode = Constants.PRODUCT_CODE;
        registerEntity.Device_Id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // When no push id has arrived yet, an empty string is sent instead of null.
        registerEntity.Reg_Id = registerID == null ? "" : registerID;
        new RegisterTask().execute(registerEntity);
    }

    class RegisterTask extends AsyncTask<RegisterEntity, Void, String> {
        private RegisterEntity registerEntity;

        @Override
        protected String doInBackground(RegisterEntity... params) {
            // The entity is kept on the task so onPostExecute can store exactly what was sent.
            registerEntity = params[0];
            if (!Util.isNetworkAvailable(ActivityRegister.this)) {
                // With no connection the request is skipped and CODE_4001 is returned, and
                // onPostExecute shows that value itself as the message.
                return Constants.CODE_4001;
            }
            return NetworkAdapter.Register(registerEntity);
        }

        @Override
        protected void onPostExecute(String result) {
            // CODE_5001 and CODE_5002 are pairs of reply code and message, matched on their first
            // element; any other result, null included, shows CODE_4002.
            if (Constants.CODE_5001[0].equals(result)) {
                dataProvider.updateRegistration(registerEntity);
                myPrefs.setRegister(true);
                Toast.makeText(ActivityRegister.this, Constants.CODE_5001[1], Toast.LENGTH_LONG).show();
                startActivity(new Intent(ActivityRegister.this, ActivityHome.class));
                // finish removes registration from the back stack, so Back from home does not
                // return to it.
                finish();
            } else if (Constants.CODE_5002[0].equals(result)) {
                Toast.makeText(ActivityRegister.this, Constants.CODE_5002[1], Toast.LENGTH_LONG).show();
            } else if (Constants.CODE_4001.equals(result)) {
                Toast.makeText(ActivityRegister.this, Constants.CODE_4001, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(ActivityRegister.this, Constants.CODE_4002, Toast.LENGTH_LONG).show();
            }
        }
    }
}

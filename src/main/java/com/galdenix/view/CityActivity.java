/*
 * Lets the user type a city. The field starts with Constants.tmp_city, and the toolbar's confirm
 * view returns the trimmed text to the caller and closes the screen.
 */
package com.galdenix.view;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.galdenix.R;
import com.galdenix.base.Constants;
import com.galdenix.base.SimpleActivity;

/**
 * 选择城市: starts from Constants.tmp_city and returns the city entered under "app/message" with
 * the result code Constants.CHANNELRESULT.
 */
public class CityActivity extends SimpleActivity {

    private EditText editCity;

    @Override
    protected int initContentView() {
        return R.layout.activity_city;
    }

    @Override
    protected void initView() {
        editCity = (EditText) findViewById(R.id.edit_city);
        editCity.setText(Constants.tmp_city);
        setToolBar((Toolbar) findViewById(R.id.toolbar), R.string.title_city, R.string.subtitle_sure)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Trimmed, so an entry of only spaces returns an empty string.
                        intent.putExtra("app/message", editCity.getText().toString().trim());
                        // A custom result code instead of RESULT_OK, so the caller must compare
                        // against Constants.CHANNELRESULT.
                        setResult(Constants.CHANNELRESULT, intent);
                        finish();
                    }
                });
    }
}

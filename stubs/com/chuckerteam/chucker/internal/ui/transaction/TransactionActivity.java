// Stands in for Chucker's transaction screen (Chucker is not served): an activity whose title view
// shows the HTTP transaction it was opened for.
package com.chuckerteam.chucker.internal.ui.transaction;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class TransactionActivity extends AppCompatActivity {
    public TransactionBinding transactionBinding;

    /** The screen's views: the title text. */
    public static final class TransactionBinding {
        public final TextView textView;

        public TransactionBinding(TextView textView) {
            this.textView = textView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        transactionBinding = new TransactionBinding(new TextView(this));
        setContentView(transactionBinding.textView);
    }
}

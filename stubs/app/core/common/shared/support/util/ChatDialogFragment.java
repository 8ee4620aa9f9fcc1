package app.core.common.shared.support.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * Stands in for the support chat SDK's chat dialog (not served): shows the conversation's title
 * and the bot and language from the chat settings.
 */
public class ChatDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(requireContext());
        view.setText(requireArguments().getString("title") + " · " + DateFormatter2.botId + " · " + DateFormatter2.language);
        return view;
    }
}

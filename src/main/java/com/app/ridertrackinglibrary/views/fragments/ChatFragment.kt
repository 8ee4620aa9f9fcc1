package com.app.ridertrackinglibrary.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.viewmodel.RiderDeliveryInstructionBottomSheetViewModel
import com.app.ridertrackinglibrary.viewmodel.SharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The customer's chat with the rider of the shared order: a typed message goes to the rider over
 * the chat API; the conversation so far is loaded when the screen opens, and each message sent is
 * added to it.
 */
class ChatFragment : Fragment() {

    companion object {
        fun newInstance(): ChatFragment = ChatFragment()
    }

    private val viewModel: RiderDeliveryInstructionBottomSheetViewModel by viewModel()
    private val sharedViewModel: SharedViewModel by activityViewModels()

    private var pendingMessage: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.rider_fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messages = view.findViewById<TextView>(R.id.tv_chat_messages)!!
        val input = view.findViewById<EditText>(R.id.et_chat_message)!!
        viewModel.init(sharedViewModel.sharedOrderInfoData, sharedViewModel.getOrderTrackingDataResponse)
        viewModel.loadConversation()
        viewModel.uiState.observeSingleEvent(viewLifecycleOwner) { event ->
            // The conversation so far, one message a line; then only a message the chat API took
            // is added to it.
            if (event is RiderDeliveryInstructionBottomSheetViewModel.UiRiderDeliveryInstructionViewModelState.Conversation) {
                messages.text = event.messages.joinToString("\n") { it.message ?: it.messageList.orEmpty().joinToString(", ") }
            }
            if (event is RiderDeliveryInstructionBottomSheetViewModel.UiRiderDeliveryInstructionViewModelState.InstructionSendSuccess) {
                pendingMessage?.let { messages.append(if (messages.text.isEmpty()) it else "\n" + it) }
                pendingMessage = null
                input.text.clear()
            }
        }
        view.findViewById<Button>(R.id.btn_chat_send)!!.setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                pendingMessage = text
                viewModel.initiateAndSendMessage(listOf(text))
            }
        }
        view.findViewById<View>(R.id.iv_chat_close)!!.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }
}

package com.torlevex.api.model.checkoutapi.slotresponse;

public class SlotResponse {
    private java.util.List<Date> date;
    private java.util.Map<String,java.util.List<Slot>> slots;

    public java.util.List<Date> getDate() { return date; }
    public void setDate(java.util.List<Date> date) { this.date = date; }
    public java.util.Map<String,java.util.List<Slot>> getSlots() { return slots; }
    public void setSlots(java.util.Map<String,java.util.List<Slot>> slots) { this.slots = slots; }
}

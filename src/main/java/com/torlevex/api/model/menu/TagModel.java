package com.torlevex.api.model.menu;

/** A menu tag (label shown on products), ordered by its priority. */
public class TagModel implements java.io.Serializable {
    private String name;
    private int priority;

    public String getName() { return name; }
    public int getPriority() { return priority; }
}

package com.torlevex.api.model.config;

public class TestCases implements java.io.Serializable {
    private String name;
    private String range;
    private String testType;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRange() { return range; }
    public void setRange(String range) { this.range = range; }
    public String getTestType() { return testType; }
    public void setTestType(String testType) { this.testType = testType; }

    private TestData testData;

    public TestData getTestData() { return testData; }

    /** What a test variant changes on a screen. */
    public static class TestData implements java.io.Serializable {
        private Message checkoutCancelMsg;

        public Message getCheckoutCancelMsg() { return checkoutCancelMsg; }
    }

    public static class Message implements java.io.Serializable {
        private String msg;

        public String getMsg() { return msg; }
    }
}

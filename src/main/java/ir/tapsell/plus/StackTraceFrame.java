/*
 * Stack-frame record whose fields carry @JsonField keys such as lineno and in_app, and which is
 * built through a nested Builder. The private constructor copies each value out of the builder
 * through its static accessors, so callers obtain frames through Builder.build. Chainable setters
 * fill the builder, and any value never set stays at its Java default in the resulting frame.
 */
package ir.tapsell.plus;

import java.util.List;

public class StackTraceFrame {
    @JsonField("abs_path")
    private String absPath;
    @JsonField("colno")
    private int colNo;
    @JsonField("context_line")
    private String contextLine;
    @JsonField("filename")
    private String fileName;
    @JsonField("function")
    private String functionName;
    @JsonField("in_app")
    private boolean inApp;
    @JsonField("lineno")
    private int lineNo;
    @JsonField("module")
    private String module;
    @JsonField("post_context")
    private List<String> postContext;
    @JsonField("pre_context")
    private List<String> preContext;
    @JsonField("raw_function")
    private String rawFunction;
    @JsonField("vars")
    private Variables vars;

    /**
     * The list fields are assigned by reference, so the pre- and post-context lists stay shared
     * with the builder's lists.
     */
    private StackTraceFrame(Builder builder) {
        this.fileName = Builder.getFileName(builder);
        this.functionName = Builder.getFunction(builder);
        this.rawFunction = Builder.getRawFunction(builder);
        this.module = Builder.getModule(builder);
        this.lineNo = Builder.getLineNo(builder);
        this.colNo = Builder.getColNo(builder);
        this.absPath = Builder.getAbsPath(builder);
        this.contextLine = Builder.getContextLine(builder);
        this.preContext = Builder.getPreContext(builder);
        this.postContext = Builder.getPostContext(builder);
        this.inApp = Builder.isInApp(builder);
        this.vars = Builder.getVars(builder);
    }

    /**
     * Each build call makes a new frame from the current values, so one builder can produce
     * several frames, for example by changing lineNo between calls.
     */
    public static class Builder {
        private String absPath;
        private int colNo;
        private String contextLine;
        private String fileName;
        private String function;
        private boolean inApp;
        private int lineNo;
        private String module;
        private List<String> postContext;
        private List<String> preContext;
        private String rawFunction;
        private Variables vars;

        /**
         * These static accessors take the builder as an argument and read its private fields for
         * the outer constructor; the two context accessors return raw List types.
         */
        public static String getAbsPath(Builder builder) {
            return builder.absPath;
        }

        public static String getFunction(Builder builder) {
            return builder.function;
        }

        public static String getModule(Builder builder) {
            return builder.module;
        }

        public static boolean isInApp(Builder builder) {
            return builder.inApp;
        }

        public static int getColNo(Builder builder) {
            return builder.colNo;
        }

        public static List getPostContext(Builder builder) {
            return builder.postContext;
        }

        public static String getContextLine(Builder builder) {
            return builder.contextLine;
        }

        public static List getPreContext(Builder builder) {
            return builder.preContext;
        }

        public static int getLineNo(Builder builder) {
            return builder.lineNo;
        }

        public static String getFileName(Builder builder) {
            return builder.fileName;
        }

        public static String getRawFunction(Builder builder) {
            return builder.rawFunction;
        }

        public static Variables getVars(Builder builder) {
            return builder.vars;
        }

        /**
         * Fields left unset come through as null, 0 or false: new
         * Builder().function("run").lineNo(42).build() has colNo 0, absPath null and inApp false.
         */
        public StackTraceFrame build() {
            return new StackTraceFrame(this);
        }

        /**
         * Each setter overwrites its field and returns the same builder for chaining, so calling
         * one twice keeps the last value.
         */
        public Builder function(String functionName) {
            this.function = functionName;
            return this;
        }

        public Builder module(String module) {
            this.module = module;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder inApp(boolean inApp) {
            this.inApp = inApp;
            return this;
        }

        public Builder lineNo(int lineNo) {
            this.lineNo = lineNo;
            return this;
        }
    }
}

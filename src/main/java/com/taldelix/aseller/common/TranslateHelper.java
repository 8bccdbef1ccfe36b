package com.taldelix.aseller.common;

import android.text.Html;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates the text of an HTML page into the app language (through NetworkRequest.requestTranslate)
 * and keeps its markup: the text between the tags is sent one piece per line, and each piece is
 * replaced by its translation.
 */
public class TranslateHelper {

    public interface TranslateHtmlCompileListener {
        /**
         * the translated HTML, or null when nothing could be translated; called on a background thread
         */
        void translateComplete(String translatedHTML);
    }

    // pieces sent per request (Baidu's API takes about 6000 bytes per query)
    private static final int MAX_QUERY_LENGTH = 1800;
    // tags, comments, and script/style elements whose content is not text to translate
    private static final Pattern MARKUP = Pattern.compile(
            "<!--.*?-->|<(script|style)\\b.*?</\\1\\s*>|<[^>]*>",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern HAS_LETTER = Pattern.compile("\\p{L}");

    public static void translateHtml(String html, TranslateHtmlCompileListener listener) {
        String to = CommonUtils.isChinese() ? "zh" : "en";
        new HtmlTranslation(html != null ? html : "", to, listener).start();
    }

    private static class HtmlTranslation implements CallbackListener {
        private final String to;
        private final TranslateHtmlCompileListener listener;
        private final NetworkRequest networkRequest = new NetworkRequest();
        // markup and text parts of the page, in order
        private final List<String> parts = new ArrayList<>();
        // indexes in parts of the texts to translate, and those texts as plain one-line queries
        private final List<Integer> textIndexes = new ArrayList<>();
        private final List<String> queryLines = new ArrayList<>();
        private int nextText = 0;
        private int batchStart = 0;
        private int batchEnd = 0;
        private boolean anyTranslated = false;

        HtmlTranslation(String html, String to, TranslateHtmlCompileListener listener) {
            this.to = to;
            this.listener = listener;

            Matcher matcher = MARKUP.matcher(html);
            int position = 0;
            while (matcher.find()) {
                addText(html.substring(position, matcher.start()));
                parts.add(matcher.group());
                position = matcher.end();
            }
            addText(html.substring(position));
        }

        private void addText(String text) {
            if (text.length() == 0) {
                return;
            }
            parts.add(text);
            String line = toQueryLine(text);
            if (HAS_LETTER.matcher(line).find()) {
                textIndexes.add(parts.size() - 1);
                queryLines.add(line);
            }
        }

        void start() {
            if (textIndexes.size() == 0) {
                listener.translateComplete(null);
                return;
            }
            sendNextBatch();
        }

        private void sendNextBatch() {
            if (nextText >= textIndexes.size()) {
                finish();
                return;
            }
            StringBuilder query = new StringBuilder();
            batchStart = nextText;
            while (nextText < textIndexes.size()) {
                String line = queryLines.get(nextText);
                if (query.length() != 0 && query.length() + line.length() + 1 > MAX_QUERY_LENGTH) {
                    break;
                }
                if (query.length() != 0) {
                    query.append('\n');
                }
                query.append(line);
                nextText++;
            }
            batchEnd = nextText;
            networkRequest.requestTranslate(this, "translateHtml", query.toString(), "auto", to);
        }

        @Override
        public void returnSuccess(String requestName, Map<String, Object> retParam) {
            List results = ObjectUtil.getArrayList(retParam, "trans_result");
            // one result per line sent, in order
            if (results.size() == batchEnd - batchStart) {
                for (int i = 0; i < results.size(); i++) {
                    int index = textIndexes.get(batchStart + i);
                    String dst = ObjectUtil.getString(results.get(i), "dst");
                    parts.set(index, keepSpaces(parts.get(index), Html.escapeHtml(dst)));
                }
                anyTranslated = true;
            }
            sendNextBatch();
        }

        @Override
        public void returnError(String requestName, String error, Map<String, Object> retParam) {
            // this batch stays untranslated
            sendNextBatch();
        }

        @Override
        public void requestFailure(String requestName, Exception e) {
            sendNextBatch();
        }

        private void finish() {
            if (!anyTranslated) {
                listener.translateComplete(null);
                return;
            }
            StringBuilder sb = new StringBuilder();
            for (String part : parts) {
                sb.append(part);
            }
            listener.translateComplete(sb.toString());
        }

        /**
         * the plain text of an HTML text piece on one line
         */
        private static String toQueryLine(String htmlText) {
            String text = Html.fromHtml(htmlText).toString().replace('\u00A0', ' ');
            return text.replaceAll("\\s+", " ").trim();
        }

        /**
         * the translation with the leading and trailing white space of the original piece
         */
        private static String keepSpaces(String original, String translated) {
            int start = 0;
            while (start < original.length() && Character.isWhitespace(original.charAt(start))) {
                start++;
            }
            int end = original.length();
            while (end > start && Character.isWhitespace(original.charAt(end - 1))) {
                end--;
            }
            return original.substring(0, start) + translated + original.substring(end);
        }
    }
}

/*
 * Holds one check result: its CheckResult severity, the text shown to the user, and the ids of the
 * point and line it concerns, which stay -1 unless a checker sets them; only code in this package
 * can create items or set those ids.
 */
package shanks.scgl.core.rule;

import shanks.scgl.core.common.CheckResult;

public class MessageItem {

    private String message;
    private int wordID = -1;
    private int sentenceID = -1;

    private CheckResult result;

    MessageItem(CheckResult result) {
        this.result = result;
    }


    public CheckResult getResult() {
        return result;
    }


    int getWordID() {
        return wordID;
    }

    void setWordID(int wordID) {
        this.wordID = wordID;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    int getSentenceID() {
        return sentenceID;
    }

    void setSentenceID(int sentenceID) {
        this.sentenceID = sentenceID;
    }
}

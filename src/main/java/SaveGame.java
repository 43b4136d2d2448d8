/*
 * Keeps one saved-game string in record 1 of the RMS store "Jassi", written with writeUTF and
 * cached in gameData. open opens the store, then either seeds it with "0@" when it has no records
 * or loads record 1. It sets gameHaveBeenInit so later opens skip reloading. saveGame and
 * getGameData open and close the store themselves when it is not already open. All state is static
 * and shared by these calls.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/*
   Abstraction of RecordStore class that simplify save and load games.

   All functions (except "open" function) can be used without initializing database with "open"
*/

class SaveGame {

    /**
     * Null whenever the store is closed; saveGame checks this to decide whether to open and close
     * around its write.
     */
    static RecordStore myGame;

    /**
     * Set only after open has loaded or seeded the data, so later opens and getGameData reuse
     * gameData.
     */
    static boolean gameHaveBeenInit = false;

    static String gameData;

    private SaveGame() {
    }

    //initialize game
    private static void initialize() {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try {
            byte[] b;
            try {
                // writeUTF adds a 2-byte length before the text, so "0@" is stored as 4 bytes.
                dos.writeUTF("0@");

                b = baos.toByteArray();
                dos.close();
            } catch (IOException ioe) {
                System.out.println(ioe);
                // Turned into RecordStoreException so the outer handler closes the store.
                throw new RecordStoreException();
            }

            myGame.addRecord(b, 0, b.length);
            gameData = "0@";

        } catch (RecordStoreException rse) {
            close();
            System.out.println(rse);
        }
    }

    // open database of game
    static void open() {

        try {
            myGame = RecordStore.openRecordStore("Jassi", true);

            // The store stays open here; the caller must close it.
            if (gameHaveBeenInit) {
                return;
            }

            if (myGame.getNumRecords() == 0) {
                initialize();
            } else {
                byte[] b = myGame.getRecord(1);

                if (b != null) {
                    try {
                        ByteArrayInputStream bais = new ByteArrayInputStream(b);
                        DataInputStream dis = new DataInputStream(bais);

                        gameData = dis.readUTF();
                        dis.close();

                        // An empty stored string is replaced by the default and written back to
                        // record 1.
                        if (gameData.equals("")) {
                            gameData = "0@";
                            saveGame(gameData);
                        }
                    } catch (IOException ioe) {
                    }
                }
            }

            gameHaveBeenInit = true;
        } catch (RecordStoreException rse) {
            System.out.println(rse);
        }
    }

    static void close() {
        if (myGame != null) {
            try {
                myGame.closeRecordStore();
            } catch (RecordStoreException rse) {
            }
            // Clearing the field lets the next saveGame reopen the store.
            myGame = null;
        }
    }

    static void saveGame(String str) {
        try {
            byte[] b;
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);

                dos.writeUTF(str);

                b = baos.toByteArray();
                dos.close();
            } catch (IOException ioe) {
                throw new RecordStoreException();
            }

            //if saveGame is called without initializing database
            if (myGame == null) {
                open();
                try {
                    myGame.setRecord(1, b, 0, b.length);
                } finally {
                    close();
                }
            } else {
                myGame.setRecord(1, b, 0, b.length);
            }

            // gameData takes the new value only once it is written.
            gameData = str;
        } catch (RecordStoreException rse) {
        }

    }

    static String getGameData() {
        //if getGameData is called without initializing database
        if (!gameHaveBeenInit) {
            open();
            // After this, gameData keeps the loaded value, or stays null if opening failed.
            close();
        }

        return gameData;
    }

}

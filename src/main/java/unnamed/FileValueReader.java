/*
 * Reads one long from the first line of a file, taking the second field after the line is split,
 * and keeps it in a static field for later calls. A cached value of -1 means nothing has been
 * read. Any failure leaves -1, so the next call tries the file again.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FileValueReader {
    private static long cachedValue;

    static {
        // result is not used
        NaVqFF.Shkqas("");
        cachedValue = -1;
    }

    public static long readFileValue() {
        // A file value that is itself -1 looks unread, so it is read again on every call.
        if (cachedValue != -1) {
            return cachedValue;
        }

        FileReader fileReader = null;
        BufferedReader buffReader = null;

        try {
            fileReader = new FileReader(NaVqFF.Shkqas(""));
            buffReader = new BufferedReader(fileReader, 4096);

            String updateValue = buffReader.readLine();
            if (null != updateValue) {
                String[] split = updateValue.split(NaVqFF.Shkqas(""));
                // At least two fields are needed. For example, a line that splits into three parts
                // uses the middle one.
                if (null != split && split.length > 1) {
                    cachedValue = Long.parseLong(split[1]);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch ( FileNotFoundException e) {
            e.printStackTrace();
        } catch ( IOException e) {
            e.printStackTrace();
        } finally {
            // Each reader is closed in its own try block, so a failure closing one does not stop
            // the attempt to close the other.
            if (buffReader != null) {
                try {
                    buffReader.close();
                } catch ( IOException e) {
                    e.printStackTrace();
                }
            }

            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch ( IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return cachedValue;
    }
}

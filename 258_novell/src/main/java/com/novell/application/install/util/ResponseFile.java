package com.novell.application.install.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Vector;

public class ResponseFile {
    PropertiesMsgFile mf;
    private String fileName;
    private FileLocation sourceFile;
    private boolean firstInitialized;
    private boolean readOnly;
    private Vector lineVec;
    private String lineDelimeter;
    private boolean newFlag;
    private BufferedReader input;
    private DataOutputStream output;
    private boolean dirtyFlag;
    private String sectionEntry;
    private Vector entryVec;
    private int entryIndex;

    public ResponseFile(String str) {
        this.mf = null;
        this.lineVec = new Vector(0, 1);
        this.fileName = new String(str);
        this.sourceFile = new FileLocation(this.fileName);
        this.firstInitialized = false;
        this.readOnly = true;
        this.dirtyFlag = false;
        this.lineDelimeter = System.getProperty("line.separator");
        this.input = null;
        this.output = null;
        this.sectionEntry = null;
        this.entryVec = null;
        this.entryIndex = 0;
    }

    public ResponseFile(ResponseFile file) {
        this(file.fileName);
    }

    private Vector constructCommentVector(String comment) {
        int i = 0;
        char[] chArr = new char[1];
        chArr[0] = ';';
        Vector vector = new Vector(0, 1);
        if (comment == null || comment.length() == 0) {
            vector.addElement(new ResponseFileLine(new String(chArr), false));
        } else {
            char c;
            int i2 = 0;
            int length = comment.length();
            String str2 = "";
            while (i2 < length) {
                c = comment.charAt(i2);
                if (c == '\n') {
                    i = 1;
                } else {
                    if (c < ' ') {
                        c = ' ';
                    }
                    str2 = new StringBuffer(String.valueOf(str2)).append(c).toString();
                    if (i2 + 1 == length) {
                        i = 1;
                    }
                }
                if (i != 0) {
                    if (str2.length() == 0) {
                        str2 = new StringBuffer(String.valueOf(str2)).append(chArr[0]).toString();
                    }
                    if (str2.charAt(0) != chArr[0]) {
                        str2 = new StringBuffer(String.valueOf(chArr[0])).append(str2).toString();
                    }
                    vector.addElement(new ResponseFileLine(str2, false));
                    i = 0;
                    str2 = "";
                }
                i2++;
            }
        }
        return vector;
    }

    private int copyAllKeys(int firstLine, int maxLine, char[] target) {
        int i = 0;
        int length = target.length;
        if (length <= 2) {
            return 0;
        }
        for (; firstLine < maxLine; firstLine++) {
            String keyName = getKeyName(((ResponseFileLine) this.lineVec.elementAt(firstLine)).line);
            if (keyName != null) {
                int length2 = keyName.length();
                if (i + length2 < (length - 2) - 1) {
                    for (int i2 = 0; i2 < length2; i2++) {
                        target[i + i2] = keyName.charAt(i2);
                    }
                    i += length2;
                    target[i] = '\u0000';
                    i++;
                    continue;
                }
                // Only part of this key fits; copy what fits and stop
                int count = (length - 2) - i;
                if (count > length2) {
                    count = length2;
                }
                for (int i2 = 0; i2 < count; i2++) {
                    target[i + i2] = keyName.charAt(i2);
                }
                i += count;
                if (i < length - 2) {
                    target[i] = '\u0000';
                    i++;
                }
                break;
            }
        }
        target[i] = '\u0000';
        target[i + 1] = '\u0000';
        return i;
    }

    private DataOutputStream createOutput(FileLocation sinkFile) {
        OutputStream stream = null;
        if (sinkFile == null) {
            return null;
        }
        try {
            stream = sinkFile.getOutputStream();
        } catch (InstallException e) {
        }
        if (stream != null) {
            return new DataOutputStream(stream);
        }
        return null;
    }

    public boolean deleteSection(String section, boolean all) {
        int lineLimit;
        if (this.readOnly) {
            return false;
        }
        if (section == null) {
            return true;
        }
        int index = getSectionIndex(section);
        if (index < 0) {
            return true;
        }
        int nextSectionIndex = getNextSectionIndex(index);
        if (nextSectionIndex < 0) {
            lineLimit = this.lineVec.size() - 1;
        } else {
            lineLimit = nextSectionIndex - 1;
        }
        for (int i = index + (all ? 0 : 1); i <= lineLimit; i++) {
            this.lineVec.removeElementAt(index + (all ? 0 : 1));
            this.dirtyFlag = true;
        }
        return true;
    }

    public void freeEntry() {
        this.entryIndex = 0;
        this.entryVec = null;
        this.sectionEntry = null;
    }

    private String getDigitString(String source) {
        String trim = source.trim();
        boolean z = false;
        int i = -1;
        int length = trim.length();
        if (length > 0) {
            char charAt = trim.charAt(0);
            int i2;
            if (charAt == '+' || charAt == '-') {
                z = true;
                i++;
                i2 = 1;
            } else {
                i2 = 0;
            }
            while (i2 < length) {
                charAt = trim.charAt(i2);
                if (charAt < '0' || charAt > '9') {
                    break;
                }
                i++;
                i2++;
            }
            if (!z || i != 0) {
                return i < 0 ? "" : trim.substring(0, i + 1);
            } else {
                return "";
            }
        }
        return trim;
    }

    public String getFirstEntry(String sectionID) {
        if (this.entryVec != null) {
            freeEntry();
        }
        if (sectionID == null) {
            return null;
        }
        if (!this.firstInitialized) {
            return null;
        }
        int index = getSectionIndex(sectionID);
        if (index < 0) {
            return null;
        }
        int nextSectionIndex = getNextSectionIndex(index);
        if (nextSectionIndex < 0) {
            nextSectionIndex = this.lineVec.size();
        }
        index++;
        this.entryVec = new Vector(0, 1);
        while (index < nextSectionIndex) {
            String keyName = getKeyName(((ResponseFileLine) this.lineVec.elementAt(index)).line);
            if (keyName != null) {
                this.entryVec.addElement(keyName);
            }
            index++;
        }
        if (this.entryVec.size() <= 0) {
            this.entryVec = null;
            return null;
        }
        this.sectionEntry = sectionID;
        this.entryIndex = 0;
        return (String) this.entryVec.elementAt(0);
    }

    public int getInt(String section, String KeyID, int Default) {
        String str = "";
        int i = 0;
        String str2 = "";
        if (!this.firstInitialized) {
            return 0;
        }
        if (section == null || KeyID == null) {
            i = 1;
        } else {
            int sectionIndex = getSectionIndex(section);
            if (sectionIndex < 0) {
                i = 1;
            } else {
                int nextSectionIndex = getNextSectionIndex(sectionIndex);
                if (nextSectionIndex < 0) {
                    nextSectionIndex = this.lineVec.size();
                }
                sectionIndex++;
                boolean z = false;
                String trim = KeyID.trim();
                String line = str2;
                while (!z && sectionIndex < nextSectionIndex) {
                    line = ((ResponseFileLine) this.lineVec.elementAt(sectionIndex)).line;
                    z = searchKeyName(trim, line);
                    if (!z) {
                        sectionIndex++;
                    }
                }
                if (z) {
                    str = getKeyValueString(line);
                } else {
                    i = 1;
                }
            }
        }
        if (i != 0) {
            return Default;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            String digitString = getDigitString(str);
            if (digitString.length() != 0) {
                try {
                    return Integer.parseInt(digitString);
                } catch (NumberFormatException e2) {
                }
            }
        }
        return 0;
    }

    public Vector getKeyList(String section, String KeyID) {
        String keyName;
        if (section == null) {
            return null;
        }
        if (!this.firstInitialized) {
            return null;
        }
        int sectionIndex = getSectionIndex(section);
        if (sectionIndex < 0) {
            return null;
        }
        int nextSectionIndex = getNextSectionIndex(sectionIndex);
        if (nextSectionIndex < 0) {
            nextSectionIndex = this.lineVec.size();
        }
        sectionIndex++;
        Vector vector = new Vector(0, 1);
        String trim = null;
        if (KeyID != null) {
            trim = KeyID.trim();
        }
        while (sectionIndex < nextSectionIndex) {
            keyName = getKeyName(((ResponseFileLine) this.lineVec.elementAt(sectionIndex)).line);
            if (keyName != null) {
                if (KeyID == null) {
                    vector.addElement(keyName);
                } else if (wildStringEqual(trim, keyName, false)) {
                    vector.addElement(keyName);
                }
            }
            sectionIndex++;
        }
        return vector;
    }

    private String getKeyName(String line) {
        String str = "";
        String trim = line.trim();
        int indexOf = trim.indexOf("=");
        if (indexOf < 0) {
            return null;
        }
        if (indexOf == 0) {
            return str;
        }
        return trim.substring(0, indexOf).trim();
    }

    private String getKeyValueString(String line) {
        int indexOf = line.indexOf("=");
        if (indexOf < 0) {
            return null;
        }
        String obj = indexOf == line.length() + -1 ? "" : line.substring(indexOf + 1).trim();
        return obj.trim();
    }

    public String getNextEntry() {
        if (this.entryVec == null) {
            return null;
        }
        if (this.sectionEntry == null) {
            return null;
        }
        if (this.entryVec.size() == 0) {
            return null;
        }
        if (this.entryIndex + 1 >= this.entryVec.size()) {
            return null;
        }
        String str = (String) this.entryVec.elementAt(this.entryIndex + 1);
        this.entryIndex++;
        return str;
    }

    private int getNextSectionIndex(int currentIndex) {
        int i = -1;
        boolean z = false;
        int size = this.lineVec.size();
        int i3 = currentIndex + 1;
        while (!z && i3 >= 0 && i3 < size) {
            z = isLineOfSection(i3);
            if (z) {
                i = i3;
            } else {
                i3++;
            }
        }
        return i;
    }

    private int getSectionIndex(String section) {
        int i = -1;
        boolean z = false;
        int i2 = 0;
        int size = this.lineVec.size();
        String trim = section.trim();
        String toUpperCase = trim.toUpperCase();
        int i3 = 0;
        while (!z && i3 < size) {
            if (!isLineOfSection(i3)) {
                i3++;
            } else {
                String str;
                trim = ((ResponseFileLine) this.lineVec.elementAt(i3)).line;
                String toUpperCase2 = trim.trim().toUpperCase();
                int indexOf3 = toUpperCase2.indexOf("[");
                int indexOf4 = toUpperCase2.indexOf("]");
                if (indexOf4 == indexOf3 + 1) {
                    str = "";
                } else {
                    str = toUpperCase2.substring(indexOf3 + 1, indexOf4).trim();
                }
                i2 = toUpperCase.compareTo(str);
                if (i2 == 0) {
                    z = true;
                    i = i3;
                } else {
                    i3++;
                }
            }
        }
        return i;
    }

    public Vector getSectionList(String KeyID) {
        String str;
        int size = this.lineVec.size();
        Vector vector = new Vector(0, 1);
        String trim = null;
        if (KeyID != null) {
            trim = KeyID.trim();
        }
        for (int i = 0; i < size; i++) {
            str = getSectionString(i);
            if (str != null) {
                if (KeyID == null) {
                    vector.addElement(str);
                } else if (wildStringEqual(trim, str, false)) {
                    vector.addElement(str);
                }
            }
        }
        return vector.size() == 0 ? null : vector;
    }

    private String getSectionString(int arrayIndex) {
        int indexOf;
        int i2;
        String str = null;
        if (arrayIndex >= 0 && arrayIndex < this.lineVec.size()) {
            ResponseFileLine responseFileLine = (ResponseFileLine) this.lineVec.elementAt(arrayIndex);
            if (responseFileLine.sectionFlag) {
                String trim = responseFileLine.line.trim();
                indexOf = trim.indexOf("[");
                i2 = trim.indexOf("]");
                if (i2 == indexOf + 1) {
                    str = "";
                } else {
                    str = trim.substring(indexOf + 1, i2).trim();
                }
            }
        }
        return str;
    }

    /** The file's description: the Description key of its Initialization section. */
    public String getDescription() {
        return getString("Initialization", "Description");
    }

    public String getString(String section, String KeyID) {
        int sectionIndex;
        String str = "";
        String str2 = "";
        if (!this.firstInitialized) {
            return null;
        }
        if (section == null || KeyID == null) {
            return null;
        }
        sectionIndex = getSectionIndex(section);
        if (sectionIndex < 0) {
            return null;
        }
        int nextSectionIndex = getNextSectionIndex(sectionIndex);
        if (nextSectionIndex < 0) {
            nextSectionIndex = this.lineVec.size();
        }
        sectionIndex++;
        boolean z = false;
        KeyID.trim();
        String str3 = str2;
        while (sectionIndex < nextSectionIndex && !z) {
            str3 = ((ResponseFileLine) this.lineVec.elementAt(sectionIndex)).line;
            z = searchKeyName(KeyID, str3);
            if (!z) {
                sectionIndex++;
            }
        }
        if (z) {
            str = trimKeyValueString(getKeyValueString(str3));
        } else {
            str = null;
        }
        return str;
    }

    public int getString(String section, String KeyID, String Default, char[] pszReturnData) {
        int sectionIndex;
        int nextSectionIndex;
        String str = "";
        String str2 = "";
        int i2 = 0;
        int i3 = 0;
        if (!this.firstInitialized) {
            return 0;
        }
        int length = pszReturnData.length;
        if (length <= 1) {
            return 0;
        }
        if (section == null) {
            i2 = 1;
            sectionIndex = 0;
            nextSectionIndex = 0;
        } else {
            sectionIndex = getSectionIndex(section);
            if (sectionIndex < 0) {
                i2 = 1;
                nextSectionIndex = 0;
            } else {
                nextSectionIndex = getNextSectionIndex(sectionIndex);
                if (nextSectionIndex < 0) {
                    nextSectionIndex = this.lineVec.size();
                }
                int lineIndex = sectionIndex + 1;
                if (KeyID == null) {
                    // No key given: return all key names of the section
                    i3 = 1;
                } else {
                    boolean z = false;
                    KeyID.trim();
                    String str3 = str2;
                    while (lineIndex < nextSectionIndex && !z) {
                        str3 = ((ResponseFileLine) this.lineVec.elementAt(lineIndex)).line;
                        z = searchKeyName(KeyID, str3);
                        if (!z) {
                            lineIndex++;
                        }
                    }
                    if (z) {
                        str = trimKeyValueString(getKeyValueString(str3));
                    } else {
                        i2 = 1;
                    }
                }
            }
        }
        if (i3 != 0) {
            return copyAllKeys(sectionIndex + 1, nextSectionIndex, pszReturnData);
        }
        if (i2 != 0) {
            if (Default != null) {
                str = Default;
            } else {
                str = str2;
            }
        }
        int count = length - 1;
        int length2 = str.length();
        if (count >= length2) {
            count = length2;
        }
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                pszReturnData[i] = str.charAt(i);
            }
            pszReturnData[count] = 0;
            return count;
        }
        return count;
    }

    public void initialize(boolean newFlag, boolean readonly) throws IOException, IllegalArgumentException {
        String GetMessage;
        boolean z = false;
        boolean z2;
        boolean success = true;
        try {
            z = this.sourceFile.fileExists();
        } catch (InstallException e) {
        }
        this.mf = new ToolKit().getMsgFile();
        if (newFlag && readonly) {
            if (this.mf != null) {
                GetMessage = this.mf.getMessage("ResponseFileError.NewAndReadOnly");
            } else {
                GetMessage = "A new response file cannot be read only.";
            }
            throw new IllegalArgumentException(GetMessage);
        } else if (this.firstInitialized) {
            if (this.mf != null) {
                GetMessage = this.mf.getMessage("ResponseFileError.MultipleInitializations");
            } else {
                GetMessage = "A response file cannot be initialized more than once.";
            }
            throw new IllegalArgumentException(GetMessage);
        } else if (readonly && !z) {
            if (this.mf != null) {
                GetMessage = this.mf.getMessage("ResponseFileError.FileDoesNotExist");
            } else {
                GetMessage = "A response file must exist to be read only.";
            }
            throw new IllegalArgumentException(GetMessage);
        } else {
            if (!newFlag) {
                boolean z3 = false;
                try {
                    z3 = this.sourceFile.isFile();
                } catch (InstallException e2) {
                }
                if (z && !z3) {
                    if (this.mf != null) {
                        GetMessage = this.mf.getMessage("ResponseFileError.FileCanNotBeDirectory");
                    } else {
                        GetMessage = "The new response file requested already exists as a directory.";
                    }
                    throw new IllegalArgumentException(GetMessage);
                }
            }
            // Existing contents are only read when the file is not being recreated
            if (newFlag && z) {
                z2 = false;
            } else {
                z2 = z;
            }
            if (!readonly && z) {
                boolean z4 = false;
                try {
                    // stream attribute 4: writable
                    z4 = this.sourceFile.getStreamAttributes().get(4);
                } catch (InstallException e3) {
                }
                if (!z4) {
                    if (this.mf != null) {
                        GetMessage = this.mf.getMessage("ResponseFileError.FileNotWriteable");
                    } else {
                        GetMessage = "The response file is not writable.";
                    }
                    throw new IOException(GetMessage);
                }
            }
            if (newFlag) {
                if (!z) {
                    if (makeParentDirs() == null) {
                        if (this.mf != null) {
                            GetMessage = this.mf.getMessage("ResponseFileError.InvalidPath");
                        } else {
                            GetMessage = "The response file pathname is invalid or user has no access right to the directory.";
                        }
                        throw new IOException(GetMessage);
                    }
                }
                try {
                    if (z) {
                        this.sourceFile.delete();
                    }
                } catch (InstallException e32) {
                    e32.printStackTrace();
                    if (this.mf != null) {
                        GetMessage = this.mf.getMessage("ResponseFileError.InvalidPath");
                    } else {
                        GetMessage = "The response file pathname is invalid or user has no access right to the directory.";
                    }
                    throw new IOException(GetMessage);
                }
            }
            if (z2) {
                try {
                    this.input = new BufferedReader(new InputStreamReader(this.sourceFile.getInputStream()));
                    success = readWholeFile();
                } catch (InstallException e4) {
                    if (this.mf != null) {
                        GetMessage = this.mf.getMessage("ResponseFileError.FileNotReadable");
                    } else {
                        GetMessage = "The response file is not readable.";
                    }
                    throw new IOException(GetMessage);
                } catch (IOException e6) {
                    if (this.input != null) {
                        try {
                            this.input.close();
                        } catch (IOException e7) {
                        }
                    }
                    throw e6;
                }
                if (success) {
                    try {
                        this.input.close();
                    } catch (IOException e5) {
                        e5.printStackTrace();
                        success = false;
                    }
                }
            }
            if (!success) {
                if (this.mf != null) {
                    GetMessage = this.mf.getMessage("ResponseFileError.IOError");
                } else {
                    GetMessage = "Cannot read the response file, an I/O error occurred.";
                }
                throw new IOException(GetMessage);
            }
            this.readOnly = readonly;
            this.firstInitialized = true;
            this.newFlag = newFlag;
        }
    }

    private boolean isEndOfFile(int arrayIndex) {
        return !(arrayIndex >= 0 && arrayIndex < this.lineVec.size());
    }

    private boolean isLineOfSection(int arrayIndex) {
        boolean z = false;
        if (!isEndOfFile(arrayIndex)) {
            z = ((ResponseFileLine) this.lineVec.elementAt(arrayIndex)).sectionFlag;
        }
        return z;
    }

    private boolean isLineOfSection(String line) {
        String trim = line.trim();
        int length = trim.length();
        boolean z = false;
        int i = 0;
        int i2 = 0;
        if (length >= 2 && trim.charAt(0) == '[') {
            i2 = 1;
        }
        if (i2 != 0) {
            for (int i3 = 1; i == 0 && i3 < length; i3++) {
                char charAt = trim.charAt(i3);
                if (charAt == '\n' || charAt == '\r') {
                    i = 1;
                } else if (charAt == ']') {
                    z = true;
                    i = 1;
                }
            }
        }
        return z;
    }

    private String makeParentDirs() {
        try {
            FileLocation fileLocation = new FileLocation(this.sourceFile.getPath());
            fileLocation.removeLastElement();
            fileLocation.createAllDirectories();
            return fileLocation.getPath();
        } catch (InstallException e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean putComment(String section, String key, String comment, boolean afterLine) {
        int i;
        if (this.readOnly) {
            return false;
        }
        if (section == null) {
            return false;
        }
        int i2;
        boolean z;
        int sectionIndex = getSectionIndex(section);
        if (sectionIndex < 0) {
            return false;
        }
        if (key == null) {
            i2 = sectionIndex;
        } else {
            int i3;
            i = -1;
            int nextSectionIndex = getNextSectionIndex(sectionIndex);
            if (nextSectionIndex < 0) {
                i3 = this.lineVec.size() + -1;
            } else {
                i3 = nextSectionIndex - 1;
            }
            z = false;
            int lineIndex = sectionIndex + 1;
            while (!z && lineIndex <= i3) {
                z = searchKeyName(key, ((ResponseFileLine) this.lineVec.elementAt(lineIndex)).line);
                if (z) {
                    i = lineIndex;
                } else {
                    lineIndex++;
                }
            }
            i2 = i;
        }
        if (i2 < 0) {
            return false;
        }
        i = 0;
        this.dirtyFlag = true;
        if (afterLine) {
            i2++;
            if (i2 == this.lineVec.size()) {
                i = 1;
            }
        }
        Vector constructCommentVector = constructCommentVector(comment);
        int size = constructCommentVector.size();
        if (i != 0) {
            for (sectionIndex = 0; sectionIndex < size; sectionIndex++) {
                this.lineVec.addElement(constructCommentVector.elementAt(sectionIndex));
            }
        } else {
            for (sectionIndex = 0; sectionIndex < size; sectionIndex++) {
                this.lineVec.insertElementAt(constructCommentVector.elementAt((size - 1) - sectionIndex), i2);
            }
        }
        return true;
    }

    public boolean putString(String section, String key, String value) {
        String str = "";
        if (this.readOnly) {
            return false;
        }
        if (section == null && key == null && value == null) {
            boolean applChange;
            try {
                applChange = writeWholeFile();
            } catch (IOException e) {
                e.printStackTrace();
                applChange = false;
            }
            return applChange;
        } else if (section == null) {
            return false;
        } else {
            this.dirtyFlag = true;
            int sectionIndex = getSectionIndex(section);
            int i;
            ResponseFileLine responseFileLine;
            if (sectionIndex < 0) {
                if (key == null) {
                    return false;
                }
                if (value == null) {
                    return true;
                }
                str = new StringBuffer("[").append(section).append("]").toString();
                this.lineVec.addElement(new ResponseFileLine(str, true));
                str = new StringBuffer(String.valueOf(key)).append("=").append(value).toString();
                this.lineVec.addElement(new ResponseFileLine(str, false));
            } else {
                int nextSectionIndex = getNextSectionIndex(sectionIndex);
                if (nextSectionIndex < 0) {
                    i = this.lineVec.size() + -1;
                } else {
                    i = nextSectionIndex - 1;
                }
                if (key == null) {
                    // No key: remove the whole section
                    for (int j = sectionIndex; j <= i; j++) {
                        this.lineVec.removeElementAt(sectionIndex);
                    }
                    return true;
                }
                boolean z = false;
                int lineIndex = sectionIndex + 1;
                while (!z && lineIndex <= i) {
                    str = ((ResponseFileLine) this.lineVec.elementAt(lineIndex)).line;
                    z = searchKeyName(key, str);
                    if (!z) {
                        lineIndex++;
                    }
                }
                if (value != null) {
                    str = new StringBuffer(String.valueOf(key)).append("=").append(value).toString();
                }
                responseFileLine = new ResponseFileLine(str, false);
                if (z) {
                    if (value != null) {
                        this.lineVec.setElementAt(responseFileLine, lineIndex);
                    } else {
                        this.lineVec.removeElementAt(lineIndex);
                    }
                } else if (value != null) {
                    if (i == this.lineVec.size() - 1) {
                        this.lineVec.addElement(responseFileLine);
                    } else {
                        this.lineVec.insertElementAt(responseFileLine, i + 1);
                    }
                }
            }
            return true;
        }
    }

    private boolean readWholeFile() throws IOException {
        boolean z = false;
        String str = "";
        boolean z2 = true;
        str = this.input.readLine();
        while (str != null) {
            if (!str.trim().equals("")) {
                z = isLineOfSection(str);
                this.lineVec.addElement(new ResponseFileLine(str, z));
            }
            str = this.input.readLine();
        }
        return z2;
    }

    private boolean searchKeyName(String KeyID, String pszKeyPairString) {
        boolean z = false;
        String toUpperCase = KeyID.toUpperCase();
        String trim = toUpperCase.trim();
        String keyName = getKeyName(pszKeyPairString);
        if (keyName != null) {
            String toUpperCase2 = keyName.toUpperCase();
            if (trim.compareTo(toUpperCase2) == 0) {
                z = true;
            }
        }
        return z;
    }

    private String trimKeyValueString(String str) {
        boolean z = false;
        boolean z2 = false;
        if (str == null) {
            return null;
        }
        String trim = str.trim();
        int length = trim.length();
        if (length >= 2) {
            z = true;
        }
        if (z && ((trim.charAt(0) == '\"' && trim.charAt(length - 1) == '\"') || (trim.charAt(0) == '\'' && trim.charAt(length - 1) == '\''))) {
            z2 = true;
        }
        if (z2) {
            if (length == 2) {
                trim = "";
            } else {
                trim = trim.substring(1, length - 1);
            }
        }
        return trim;
    }

    private boolean wildStringEqual(String pszWildKey, String pszRealKey, boolean caseSensitive) {
        if (pszWildKey == null) {
            return false;
        }
        if (pszRealKey == null) {
            return false;
        }
        int length = pszWildKey.length();
        if (length > pszRealKey.length()) {
            return false;
        }
        String substring = pszRealKey.substring(0, length);
        if (caseSensitive) {
            return substring.equals(pszWildKey);
        }
        return substring.toUpperCase().equals(pszWildKey.toUpperCase());
    }

    private boolean writeWholeFile() throws IOException {
        String GetMessage;
        boolean activateLine = true;
        String str = "";
        if (this.dirtyFlag) {
            try {
                this.sourceFile.delete();
            } catch (InstallException e) {
            }
            this.output = createOutput(this.sourceFile);
            if (this.output == null) {
                if (this.mf != null) {
                    GetMessage = this.mf.getMessage("ResponseFileError.CantWriteFile", new Object[]{this.sourceFile.getPath()});
                } else {
                    GetMessage = new StringBuffer("Cannot open file ").append(this.sourceFile.getPath()).append(" for writing.").toString();
                }
                throw new IllegalArgumentException(GetMessage);
            }
            try {
                for (int i = 0; i < this.lineVec.size(); i++) {
                    str = ((ResponseFileLine) this.lineVec.elementAt(i)).line;
                    String str2 = new StringBuffer(String.valueOf(str)).append(this.lineDelimeter).toString();
                    // Blank line before each section header
                    if (i + 1 < this.lineVec.size() && ((ResponseFileLine) this.lineVec.elementAt(i + 1)).line.trim().startsWith("[")) {
                        str2 = new StringBuffer(String.valueOf(str2)).append(this.lineDelimeter).toString();
                    }
                    byte[] bArr = str2.getBytes();
                    this.output.write(bArr, 0, bArr.length);
                }
            } finally {
                this.output.close();
            }
            this.dirtyFlag = false;
        }
        return activateLine;
    }
}

/*
 * Story unit entity that serves both as an ORMLite row in the StoryUnit table and as an Android
 * Parcelable. Database columns are named by the FIELD_ constants, and id is the primary key. The
 * Parcel constructor and writeToParcel copy every field in one fixed order, including the
 * selection flag that the table does not store. CREATOR rebuilds instances from a Parcel through
 * the protected constructor, and the setters let callers fill an instance before it is saved or
 * sent.
 */
package com.alvivel.android.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "StoryUnit")
public class AudioUnit extends BasePlainModel implements Parcelable {
    private static final long serialVersionUID = -1507429422118565661L;

    /**
     * Column names shared by the DatabaseField annotations below; changing a value points its
     * field at a different column name.
     */
    private static final String FIELD_ALBUM_ID = "albumId";
    private static final String FIELD_AUTHOR = "author";
    private static final String FIELD_BACKGROUND = "background";
    private static final String FIELD_CNAME = "cname";
    private static final String FIELD_CONTENT = "content";
    private static final String FIELD_COVER_URL = "coverUrl";
    private static final String FIELD_ENAME = "ename";
    private static final String FIELD_IS_FREE = "isFree";
    private static final String FIELD_KEYWORD = "keyword";
    private static final String FIELD_KEYWORD_DETAIL = "keywordDetail";
    private static final String FIELD_KEY_VOCABULARY = "keyVocabulary";
    private static final String FIELD_LEVEL = "level";
    private static final String FIELD_LEVEL_DESCRIPTION = "levelDescription";
    private static final String FIELD_LEVEL_DETAIL = "levelDetail";
    private static final String FIELD_LEXILE = "lexile";
    private static final String FIELD_LYRIC_URL = "lyricUrl";
    private static final String FIELD_POSITION = "position";
    private static final String FIELD_QUESTION = "question";
    private static final String FIELD_READER = "reader";
    private static final String FIELD_READING_COUNT = "readingCount";
    private static final String FIELD_USABLE = "usable";
    private static final String FIELD_VOICE_NAME = "voiceName";
    private static final String FIELD_VOICE_URL = "voiceUrl";

    @DatabaseField(columnName = FIELD_ALBUM_ID, dataType = DataType.STRING)
    private String albumId;
    @DatabaseField(columnName = FIELD_AUTHOR, dataType = DataType.STRING)
    private String author;
    @DatabaseField(columnName = FIELD_BACKGROUND, dataType = DataType.STRING)
    private String background;
    @DatabaseField(columnName = FIELD_CNAME, dataType = DataType.STRING)
    private String cname;
    @DatabaseField(columnName = FIELD_CONTENT, dataType = DataType.STRING)
    private String content;
    @DatabaseField(columnName = FIELD_COVER_URL, dataType = DataType.STRING)
    private String coverUrl;
    @DatabaseField(columnName = FIELD_ENAME, dataType = DataType.STRING)
    private String ename;
    /**
     * Stored under the column isFree although the field is named free; in a Parcel it travels as a
     * single byte.
     */
    @DatabaseField(columnName = FIELD_IS_FREE, dataType = DataType.BOOLEAN)
    private boolean free;
    /**
     * No columnName is given, so ORMLite names this primary key column after the field, id.
     */
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;
    @DatabaseField(columnName = FIELD_KEY_VOCABULARY, dataType = DataType.STRING)
    private String keyVocabulary;
    @DatabaseField(columnName = FIELD_KEYWORD, dataType = DataType.STRING)
    private String keyword;
    @DatabaseField(columnName = FIELD_KEYWORD_DETAIL, dataType = DataType.STRING)
    private String keywordDetail;
    @DatabaseField(columnName = FIELD_LEVEL, dataType = DataType.STRING)
    private String level;
    @DatabaseField(columnName = FIELD_LEVEL_DESCRIPTION, dataType = DataType.STRING)
    private String levelDescription;
    @DatabaseField(columnName = FIELD_LEVEL_DETAIL, dataType = DataType.STRING)
    private String levelDetail;
    @DatabaseField(columnName = FIELD_LEXILE, dataType = DataType.STRING)
    private String lexile;
    @DatabaseField(columnName = FIELD_LYRIC_URL, dataType = DataType.STRING)
    private String lyricUrl;
    /**
     * position and readingCount are primitives, so a unit that never had them set stores 0.
     */
    @DatabaseField(columnName = FIELD_POSITION, dataType = DataType.INTEGER)
    private int position;
    @DatabaseField(columnName = FIELD_QUESTION, dataType = DataType.STRING)
    private String question;
    @DatabaseField(columnName = FIELD_READER, dataType = DataType.STRING)
    private String reader;
    @DatabaseField(columnName = FIELD_READING_COUNT, dataType = DataType.LONG)
    private long readingCount;
    @DatabaseField(columnName = FIELD_USABLE, dataType = DataType.BOOLEAN)
    private boolean usable;
    /**
     * Not annotated, so the selection state lives only in memory and in Parcels; a unit read back
     * from the table starts unselected.
     */
    private boolean isSelected;
    @DatabaseField(columnName = FIELD_VOICE_NAME, dataType = DataType.STRING)
    private String voiceName;
    @DatabaseField(columnName = FIELD_VOICE_URL, dataType = DataType.STRING)
    private String voiceUrl;

    /**
     * No-argument constructor that ORMLite needs to create instances when it reads rows.
     */
    public AudioUnit() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel data carries no names,
     * so a reordered or missing read shifts every later value. Booleans come back from bytes,
     * where any nonzero byte is true.
     */
    protected AudioUnit(Parcel in) {
        id = in.readString();
        ename = in.readString();
        cname = in.readString();
        voiceName = in.readString();
        keyword = in.readString();
        level = in.readString();
        author = in.readString();
        reader = in.readString();
        lexile = in.readString();
        content = in.readString();
        background = in.readString();
        voiceUrl = in.readString();
        coverUrl = in.readString();
        free = in.readByte() != 0;
        question = in.readString();
        keyVocabulary = in.readString();
        albumId = in.readString();
        position = in.readInt();
        readingCount = in.readLong();
        usable = in.readByte() != 0;
        levelDetail = in.readString();
        levelDescription = in.readString();
        keywordDetail = in.readString();
        lyricUrl = in.readString();
        isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAuthor() {
        return author;
    }

    public String getBackground() {
        return background;
    }

    public String getCname() {
        return cname;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getEname() {
        return ename;
    }

    public String getKeyVocabulary() {
        return keyVocabulary;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getKeywordDetail() {
        return keywordDetail;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public String getLevelDetail() {
        return levelDetail;
    }

    public String getLexile() {
        return lexile;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getQuestion() {
        return question;
    }

    public String getReader() {
        return reader;
    }

    public long getReadingCount() {
        return readingCount;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    /**
     * The id is the table's primary key, so changing it makes this object stand for a different
     * row.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setKeyVocabulary(String keyVocabulary) {
        this.keyVocabulary = keyVocabulary;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKeywordDetail(String keywordDetail) {
        this.keywordDetail = keywordDetail;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }

    public void setLevelDetail(String levelDetail) {
        this.levelDetail = levelDetail;
    }

    public void setLexile(String lexile) {
        this.lexile = lexile;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setReader(String reader) {
        this.reader = reader;
    }

    public void setReadingCount(long readingCount) {
        this.readingCount = readingCount;
    }

    /**
     * Changes only in-memory and Parcel state; the table has no column for it.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(ename);
        dest.writeString(cname);
        dest.writeString(voiceName);
        dest.writeString(keyword);
        dest.writeString(level);
        dest.writeString(author);
        dest.writeString(reader);
        dest.writeString(lexile);
        dest.writeString(content);
        dest.writeString(background);
        dest.writeString(voiceUrl);
        dest.writeString(coverUrl);
        dest.writeByte(free ? (byte) 1 : (byte) 0);
        dest.writeString(question);
        dest.writeString(keyVocabulary);
        dest.writeString(albumId);
        dest.writeInt(position);
        dest.writeLong(readingCount);
        dest.writeByte(usable ? (byte) 1 : (byte) 0);
        dest.writeString(levelDetail);
        dest.writeString(levelDescription);
        dest.writeString(keywordDetail);
        dest.writeString(lyricUrl);
        dest.writeByte(isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Static factory that Parcelable requires; Android uses it to rebuild AudioUnit objects and
     * arrays from a Parcel.
     */
    public static final Creator<AudioUnit> CREATOR = new Creator<AudioUnit>() {
        @Override
        public AudioUnit createFromParcel(Parcel in) {
            return new AudioUnit(in);
        }

        @Override
        public AudioUnit[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new AudioUnit[size];
        }
    };
}

CREATE TABLE IF NOT EXISTS objects (
    guid TEXT PRIMARY KEY,
    version INTEGER,
    lang TEXT,
    title TEXT,
    short_title TEXT,
    description TEXT,
    image TEXT,
    category TEXT,
    category_guid_path TEXT
)

CREATE TABLE IF NOT EXISTS lectures (
    guid TEXT PRIMARY KEY,
    video TEXT,
    lecture_order INTEGER,
    create_dt TEXT,
    duration INTEGER,
    course_title TEXT,
    main_lecturer TEXT,
    number_of_lecturers INTEGER DEFAULT 0
)

CREATE TABLE IF NOT EXISTS lecturers (
    guid TEXT PRIMARY KEY,
    lastname TEXT,
    firstname TEXT,
    middlename TEXT,
    birthday TEXT,
    deathday TEXT
)

CREATE TABLE IF NOT EXISTS courses (
    guid TEXT PRIMARY KEY,
    create_dt TEXT,
    main_lecturer TEXT,
    number_of_lecturers INTEGER DEFAULT 0,
    number_of_lectures INTEGER DEFAULT 0
)

CREATE TABLE IF NOT EXISTS collections (
    guid TEXT PRIMARY KEY,
    main_lecturer TEXT,
    number_of_lecturers INTEGER DEFAULT 0,
    number_of_lectures INTEGER DEFAULT 0
)

CREATE TABLE IF NOT EXISTS degrees (
    lecturer_guid TEXT,
    title TEXT,
    short_title TEXT,
    UNIQUE (lecturer_guid, title, short_title)
)

CREATE TRIGGER IF NOT EXISTS degrees_once BEFORE INSERT ON degrees
BEGIN
    DELETE FROM degrees WHERE lecturer_guid IS NEW.lecturer_guid
        AND title IS NEW.title AND short_title IS NEW.short_title;
END

CREATE TABLE IF NOT EXISTS sections (
    lecture_guid TEXT,
    start INTEGER,
    "end" INTEGER,
    title TEXT,
    description TEXT,
    still INTEGER,
    UNIQUE (lecture_guid, start)
)

CREATE TABLE IF NOT EXISTS links (
    guid_1 TEXT,
    guid_2 TEXT,
    title_1 TEXT,
    title_2 TEXT,
    type_1 INTEGER,
    type_2 INTEGER,
    guid_foreign_key TEXT,
    UNIQUE (guid_1, guid_2, type_1, type_2)
)

CREATE TABLE IF NOT EXISTS downloads (
    id INTEGER UNIQUE,
    guid TEXT PRIMARY KEY,
    filepath TEXT
)

CREATE TABLE IF NOT EXISTS favourites (
    guid TEXT PRIMARY KEY,
    title TEXT,
    type INTEGER,
    is_favourite INTEGER DEFAULT 0
)

CREATE VIEW IF NOT EXISTS lecture_view AS
SELECT o.*, ifnull(f.is_favourite, 0) AS is_favourite,
    l.video AS video, l.create_dt AS create_dt, l.lecture_order AS lecture_order,
    l.duration AS duration, l.course_title AS course_title, l.main_lecturer AS main_lecturer,
    l.number_of_lecturers AS number_of_lecturers
FROM objects o JOIN lectures l ON l.guid = o.guid LEFT JOIN favourites f ON f.guid = o.guid

CREATE VIEW IF NOT EXISTS lecturer_view AS
SELECT o.*, ifnull(f.is_favourite, 0) AS is_favourite,
    l.lastname AS lastname, l.firstname AS firstname, l.middlename AS middlename,
    l.birthday AS birthday, l.deathday AS deathday
FROM objects o JOIN lecturers l ON l.guid = o.guid LEFT JOIN favourites f ON f.guid = o.guid

CREATE VIEW IF NOT EXISTS course_view AS
SELECT o.*, ifnull(f.is_favourite, 0) AS is_favourite,
    c.create_dt AS create_dt, c.main_lecturer AS main_lecturer,
    c.number_of_lecturers AS number_of_lecturers, c.number_of_lectures AS number_of_lectures
FROM objects o JOIN courses c ON c.guid = o.guid LEFT JOIN favourites f ON f.guid = o.guid

CREATE VIEW IF NOT EXISTS collection_view AS
SELECT o.*, ifnull(f.is_favourite, 0) AS is_favourite,
    c.main_lecturer AS main_lecturer, c.number_of_lecturers AS number_of_lecturers,
    c.number_of_lectures AS number_of_lectures
FROM objects o JOIN collections c ON c.guid = o.guid LEFT JOIN favourites f ON f.guid = o.guid

-- 题库：科目一 (yxc_chapterId < 125) 与科目四 (yxc_chapterId > 126)
-- yxc_optionType：0 判断题，1 单选题，2 多选题
-- yxc_answer：A=16，B=32，C=64，D=128，多选为各项之和
-- yxc_mediaType：0 无，1 图片 (assets/AnswerResources/)，2 视频 (res/raw，见 Utils.getVideoView)
CREATE TABLE yxc_exam (
	yxc_e_id INTEGER PRIMARY KEY,
	yxc_answer TEXT NOT NULL,
	yxc_chapterId INTEGER NOT NULL,
	yxc_difficulty TEXT,
	yxc_explain TEXT,
	yxc_id INTEGER NOT NULL,
	yxc_label TEXT,
	yxc_mediaHeight TEXT,
	yxc_mediaType TEXT NOT NULL DEFAULT '0',
	yxc_mediaWidth TEXT,
	yxc_optionA TEXT,
	yxc_optionB TEXT,
	yxc_optionC TEXT,
	yxc_optionD TEXT,
	yxc_optionE TEXT,
	yxc_optionF TEXT,
	yxc_optionG TEXT,
	yxc_optionH TEXT,
	yxc_optionType TEXT NOT NULL,
	yxc_question TEXT NOT NULL,
	yxc_questionId TEXT NOT NULL UNIQUE,
	yxc_mediaContent TEXT,
	yxc_falseCount TEXT,
	yxc_trueCount TEXT,
	yxc_wrongRate TEXT,
	yxc_s TEXT,
	yxc_addtime TEXT,
	yxc_collection TEXT,
	yxc_isWrong TEXT
);
INSERT INTO yxc_exam (yxc_e_id, yxc_id, yxc_questionId, yxc_chapterId, yxc_optionType, yxc_question, yxc_optionA, yxc_optionB, yxc_answer, yxc_explain) VALUES
	(1, 1, '1001', 1, '0', '驾驶机动车上道路行驶，应当随车携带机动车行驶证和驾驶证。', '正确', '错误', '16', '驾驶机动车上道路行驶，应当悬挂机动车号牌，放置检验合格标志、保险标志，并随车携带机动车行驶证和驾驶证。');
INSERT INTO yxc_exam (yxc_e_id, yxc_id, yxc_questionId, yxc_chapterId, yxc_optionType, yxc_question, yxc_optionA, yxc_optionB, yxc_optionC, yxc_optionD, yxc_answer, yxc_explain) VALUES
	(2, 2, '1002', 1, '1', '机动车驾驶人初次申领驾驶证后的实习期是多长时间？', '6个月', '12个月', '16个月', '18个月', '32', '机动车驾驶人初次申领机动车驾驶证后的12个月为实习期。');
INSERT INTO yxc_exam (yxc_e_id, yxc_id, yxc_questionId, yxc_chapterId, yxc_optionType, yxc_question, yxc_optionA, yxc_optionB, yxc_optionC, yxc_optionD, yxc_answer, yxc_explain, yxc_mediaType, yxc_mediaContent) VALUES
	(3, 3, '1003', 2, '1', '如图所示，这个红色圆形标志是何含义？', '禁止通行', '注意危险', '减速让行', '停车检查', '16', '红色圆形标志是禁令标志，图中标志表示禁止一切车辆和行人通行。', '1', '1003.png');
INSERT INTO yxc_exam (yxc_e_id, yxc_id, yxc_questionId, yxc_chapterId, yxc_optionType, yxc_question, yxc_optionA, yxc_optionB, yxc_optionC, yxc_optionD, yxc_answer, yxc_explain) VALUES
	(4, 4, '1004', 3, '2', '驾驶人有下列哪些情形的，不得驾驶机动车？', '饮酒后', '持有有效的驾驶证', '车辆经检验合格', '过度疲劳影响安全驾驶', '144', '饮酒，服用国家管制的精神药品或者麻醉药品，患有妨碍安全驾驶机动车的疾病，或者过度疲劳影响安全驾驶的，不得驾驶机动车。');
INSERT INTO yxc_exam (yxc_e_id, yxc_id, yxc_questionId, yxc_chapterId, yxc_optionType, yxc_question, yxc_optionA, yxc_optionB, yxc_answer, yxc_explain) VALUES
	(5, 5, '1005', 4, '0', '饮酒后只要不超速，就可以驾驶机动车。', '正确', '错误', '32', '饮酒后不得驾驶机动车，与是否超速无关。');
INSERT INTO yxc_exam (yxc_e_id, yxc_id, yxc_questionId, yxc_chapterId, yxc_optionType, yxc_question, yxc_optionA, yxc_optionB, yxc_answer, yxc_explain) VALUES
	(6, 6, '4001', 127, '0', '夜间会车时，应在距对向来车150米以外改用近光灯。', '正确', '错误', '16', '夜间会车应当在距相对方向来车150米以外改用近光灯。');
INSERT INTO yxc_exam (yxc_e_id, yxc_id, yxc_questionId, yxc_chapterId, yxc_optionType, yxc_question, yxc_optionA, yxc_optionB, yxc_optionC, yxc_optionD, yxc_answer, yxc_explain) VALUES
	(7, 7, '4002', 128, '1', '行车中遇到后方车辆要求超车时，应当怎样做？', '加速行驶，不让超车', '靠道路左侧行驶', '在条件许可时减速、靠右让路', '保持原速，不予理睬', '64', '后车发出超车信号后，前车在条件许可的情况下，应当降低速度、靠右让路。');
INSERT INTO yxc_exam (yxc_e_id, yxc_id, yxc_questionId, yxc_chapterId, yxc_optionType, yxc_question, yxc_optionA, yxc_optionB, yxc_optionC, yxc_optionD, yxc_answer, yxc_explain, yxc_mediaType, yxc_mediaContent) VALUES
	(8, 8, '4003', 129, '1', '如视频所示，行至人行横道前遇行人正在通过，驾驶人应当怎样做？', '停车让行，等行人通过后再走', '鸣喇叭示意后加速通过', '保持原速行驶', '从行人前方绕行', '16', '机动车行经人行横道时，应当减速行驶，遇行人正在通过人行横道，应当停车让行。', '2', '909800.mp4');
INSERT INTO yxc_exam (yxc_e_id, yxc_id, yxc_questionId, yxc_chapterId, yxc_optionType, yxc_question, yxc_optionA, yxc_optionB, yxc_optionC, yxc_optionD, yxc_answer, yxc_explain) VALUES
	(9, 9, '4004', 130, '2', '雾天行车时，驾驶人应当怎样做？', '开启雾灯和危险报警闪光灯', '紧跟前车行驶', '频繁变更车道', '降低车速，加大跟车距离', '144', '雾天能见度低，应当开启雾灯和危险报警闪光灯，降低车速，加大与前车的距离。');
INSERT INTO yxc_exam (yxc_e_id, yxc_id, yxc_questionId, yxc_chapterId, yxc_optionType, yxc_question, yxc_optionA, yxc_optionB, yxc_optionC, yxc_optionD, yxc_answer, yxc_explain) VALUES
	(10, 10, '4005', 130, '2', '机动车在高速公路上发生故障时，应当怎样做？', '开启危险报警闪光灯', '在来车方向150米以外设置警告标志', '车上人员迅速转移到右侧路肩上或者应急车道内', '车上人员留在车内等待救援', '112', '高速公路上发生故障，应当开启危险报警闪光灯，在来车方向150米以外设置警告标志，车上人员应当迅速转移到右侧路肩上或者应急车道内，并迅速报警。');
